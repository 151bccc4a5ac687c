/*
 * Chains three NumberPicker wheels made by OptionPicker. The province wheel's value indexes
 * provinces, the city wheel's value indexes that province's cities, and the county wheel's value
 * indexes that city's counties. show() fills all three, preselecting the names stored by
 * setSelectedItem. Afterwards, turning a wheel refills the wheels to its right from index 0. On
 * confirm the three wheel values are read back as indexes into the same lists, so the lists must
 * not change while the dialog is open.
 */
package cn.selnevik.view.wheelPicker.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.selnevik.view.wheelPicker.entity.City;
import cn.selnevik.view.wheelPicker.entity.County;
import cn.selnevik.view.wheelPicker.entity.Province;

/**
 * A dialog with province, city and county wheels; turning a wheel refills the ones to its right,
 * and "确定" reports the three picked areas to the listener.
 */
public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    /**
     * These names steer only the first fill in show(); a name that matches nothing leaves its
     * wheel at index 0.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    /**
     * Starts the wheels at these area names where they exist.
     */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker provinceWheel = OptionPicker.newWheel(activity, 0);
        final NumberPicker cityWheel = OptionPicker.newWheel(activity, 0);
        final NumberPicker countyWheel = OptionPicker.newWheel(activity, 0);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, countyWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        String[] names = new String[provinces.size()];
        // With duplicate province names the last match wins; with no match the wheel starts at 0.
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
            if (names[i] != null && names[i].equals(selectedProvince)) {
                selected = i;
            }
        }
        OptionPicker.fill(provinceWheel, names, selected);
        // preselect is true only here, so the stored city and county apply to the first fill; the
        // listeners pass false and start refilled wheels at 0.
        showCities(cityWheel, countyWheel, selected, true);

        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(cityWheel, countyWheel, newVal, false);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Counties are looked up under the current province. For example, province value 3
                // and city value 2 list the counties of provinces.get(3).getCities().get(2).
                showCounties(countyWheel, cities(provinceWheel.getValue()), newVal, false);
            }
        });
        OptionPicker.showDialog(activity, wheels, new Runnable() {
            @Override
            public void run() {
                List<City> cities = cities(provinceWheel.getValue());
                // Nothing is reported when there is no listener or the province has no cities. The
                // blank entry that fill puts on an empty wheel is never turned into an area.
                if (listener == null || cities.isEmpty()) {
                    return;
                }
                City city = cities.get(cityWheel.getValue());
                List<County> counties = city.getCounties();
                // A city without counties is not reported either, so the listener only ever
                // receives all three areas.
                if (!counties.isEmpty()) {
                    listener.onAddressPicked(provinces.get(provinceWheel.getValue()), city,
                            counties.get(countyWheel.getValue()));
                }
            }
        });
    }

    private List<City> cities(int province) {
        // With no provinces the wheel still holds one blank entry at value 0, so this guard keeps
        // get(0) off an empty list.
        return provinces.isEmpty() ? Collections.<City>emptyList() : provinces.get(province).getCities();
    }

    private void showCities(NumberPicker cityWheel, NumberPicker countyWheel, int province, boolean preselect) {
        List<City> cities = cities(province);
        String[] names = new String[cities.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
            if (preselect && names[i] != null && names[i].equals(selectedCity)) {
                selected = i;
            }
        }
        OptionPicker.fill(cityWheel, names, selected);
        // The county wheel is refilled from the city just selected, so the three wheels agree
        // after every change.
        showCounties(countyWheel, cities, selected, preselect);
    }

    private void showCounties(NumberPicker countyWheel, List<City> cities, int city, boolean preselect) {
        List<County> counties = cities.isEmpty() ? Collections.<County>emptyList() : cities.get(city).getCounties();
        String[] names = new String[counties.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
            if (preselect && names[i] != null && names[i].equals(selectedCounty)) {
                selected = i;
            }
        }
        OptionPicker.fill(countyWheel, names, selected);
    }
}
