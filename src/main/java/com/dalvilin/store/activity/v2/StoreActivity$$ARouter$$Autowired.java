/*
 * ARouter calls inject with a StoreActivity to copy the launching Intent's "parameter" string
 * extra into its public parameter field. It also looks up the router's SerializationService and
 * keeps it in a field.
 */
package com.dalvilin.store.activity.v2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreActivity substitute = (StoreActivity)target;
    substitute.parameter = substitute.getIntent().getStringExtra("parameter");
  }
}
