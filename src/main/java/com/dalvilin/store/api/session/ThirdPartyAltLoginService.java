package com.dalvilin.store.api.session;

/**
 * The WeChat sign-in; same transport as the QQ one.
 */
public class ThirdPartyAltLoginService extends ThirdPartyLoginService {
}
