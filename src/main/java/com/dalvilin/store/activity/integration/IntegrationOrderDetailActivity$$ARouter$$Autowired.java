/*
 * Fills IntegrationOrderDetailActivity's parameterJson from the "parameter" string extra of its
 * launching intent when ARouter injects into it.
 */
package com.dalvilin.store.activity.integration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegrationOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegrationOrderDetailActivity substitute = (IntegrationOrderDetailActivity) target;
    // A missing extra leaves parameterJson null; a target of another type fails the cast above.
    substitute.parameterJson = substitute.getIntent().getStringExtra("parameter");
  }
}
