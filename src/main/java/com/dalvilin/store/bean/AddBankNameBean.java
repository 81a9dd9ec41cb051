/*
 * A bank that can be bound, shown in the picker by its cardName.
 */
package com.dalvilin.store.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 可绑定的银行; the picker shows its name.
 */
public class AddBankNameBean implements IPickerViewData {
    public String id = "";
    public String cardName = "";

    @Override
    public String getPickerViewText() {
        return cardName;
    }
}
