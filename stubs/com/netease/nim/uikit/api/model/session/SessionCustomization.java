// Stand-in for the NetEase IM UIKit: how a chat screen is customised.
package com.netease.nim.uikit.api.model.session;

public class SessionCustomization {
}
