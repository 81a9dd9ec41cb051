/*
 * Sets WYH5Activity's extraParameter from the "parameter" string extra of the activity's Intent
 * when ARouter injects into it; a missing extra leaves the field null.
 */
package com.dalvilin.store.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WYH5Activity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if inject is handed any other object.
        WYH5Activity substitute = (WYH5Activity)target;
        substitute.extraParameter = substitute.getIntent().getStringExtra("parameter");
    }
}
