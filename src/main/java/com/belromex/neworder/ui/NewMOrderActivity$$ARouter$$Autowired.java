/*
 * Copies the launch Intent extras into the matching public fields of NewMOrderActivity when
 * ARouter injection runs on that activity.
 */
package com.belromex.neworder.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter 属性注入
 */
public class NewMOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewMOrderActivity substitute = (NewMOrderActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // The boolean and int extras fall back to the field's current value, so a missing extra keeps
    // the initializer default. A missing string extra sets the field to null.
    substitute.isEditModel = substitute.getIntent().getBooleanExtra("isEditMode", substitute.isEditModel);
    substitute.categoryType = substitute.getIntent().getIntExtra("category_type", substitute.categoryType);
    substitute.roleType = substitute.getIntent().getIntExtra("role_type", substitute.roleType);
  }
}
