/*
 * Carries a home-screen answer's list of Obj_Slider, the same element type Ser_Sliders uses;
 * getData returns it unchanged.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;

/**
 * A home-screen list answer.
 */
public class Ser_Stories {
    private List<Obj_Slider> data;

    public List<Obj_Slider> getData() {
        return data;
    }
}
