/*
 * Holds a province's name and its cities; a new Province has an empty list, which AddressPicker
 * reads to fill the city wheel.
 */
package cn.selnevik.view.wheelPicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of assets/city.json with its cities.
 */
public class Province {

    private String areaName;
    private List<City> cities = new ArrayList<City>();

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
