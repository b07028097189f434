// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written for this project.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
