/*
 * Holds only a county's name, which fills the address picker's third wheel.
 */
package cn.selnevik.view.wheelPicker.entity;

/**
 * A county (district) of assets/city.json.
 */
public class County {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
