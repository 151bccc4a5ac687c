/*
 * Wraps an OptionPicker over the banks' names, taken in list order so names[i] and banks.get(i)
 * share index i. The picked position is mapped back to its BankItem.
 */
package cn.selnevik.view.wheelPicker.picker;

import android.app.Activity;

import java.util.List;

import cn.selnevik.m.respEntity.BankItem;

/**
 * An OptionPicker over bank names that reports the picked bank.
 */
public class BankPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int position, BankItem option);
    }

    private final List<BankItem> banks;
    private final OptionPicker picker;

    public BankPicker(Activity activity, List<BankItem> banks) {
        this.banks = banks;
        String[] names = new String[banks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = banks.get(i).getBankName();
        }
        picker = new OptionPicker(activity, names);
    }

    public void setOffset(int offset) {
        picker.setOffset(offset);
    }

    public void setSelectedIndex(int index) {
        picker.setSelectedIndex(index);
    }

    public void setTextSize(int textSize) {
        picker.setTextSize(textSize);
    }

    public void setOnOptionPickListener(final OnOptionPickListener listener) {
        // Adapts the string listener: the option text is dropped and the position indexes banks.
        // That only holds while banks keeps the order it had when the names were taken.
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                listener.onOptionPicked(position, banks.get(position));
            }
        });
    }

    public void show() {
        picker.show();
    }
}
