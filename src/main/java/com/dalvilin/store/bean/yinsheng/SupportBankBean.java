/*
 * Describes a supported bank and its account types for a picker view. getPickerViewText shows
 * bankName for a bank and bankAccountType for each nested account type, which also holds its code.
 */
package com.dalvilin.store.bean.yinsheng;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class SupportBankBean implements IPickerViewData {
    public String bankMode = "";
    public String bankName = "", bankType = "", ysePayBankId = "";
    public ArrayList<getBankAccountTypes> bankAccountTypes = new ArrayList<>();

    @Override
    public String getPickerViewText() {
        return bankName;
    }


    public static class getBankAccountTypes implements IPickerViewData {
        public String bankAccountType = "", bankAccountCode = "";


        public getBankAccountTypes() {
        }

        @Override
        public String getPickerViewText() {
            return bankAccountType;
        }
    }

}
