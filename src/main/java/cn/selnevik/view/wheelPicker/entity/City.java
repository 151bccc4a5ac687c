/*
 * Holds a city's name and its counties for the address picker; a new City has an empty county
 * list, not null.
 */
package cn.selnevik.view.wheelPicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of assets/city.json with its counties.
 */
public class City {

    private String areaName;
    private List<County> counties = new ArrayList<County>();

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
