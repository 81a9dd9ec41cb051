/*
 * Copies the launching intent's "parameter" string extra into orderParams of the given order
 * screen when ARouter injects it, after first looking up the router's SerializationService into a
 * field.
 */
package com.dalvilin.store.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderActivtity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =  ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MyOrderActivtity; any other object fails this cast.
    MyOrderActivtity substitute = (MyOrderActivtity)target;
    substitute.orderParams = substitute.getIntent().getStringExtra("parameter");
  }
}
