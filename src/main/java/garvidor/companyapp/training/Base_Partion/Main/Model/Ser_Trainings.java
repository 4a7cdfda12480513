/*
 * Carries one home-screen answer's list of Obj_Data items; getData returns the stored field,
 * possibly null.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/**
 * A home-screen list answer.
 */
public class Ser_Trainings {
    private List<Obj_Data> data;

    public List<Obj_Data> getData() {
        return data;
    }
}
