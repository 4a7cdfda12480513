/*
 * One page of Obj_Message results with the Obj_Meta that comes alongside it; both getters return
 * fields unchanged.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

/**
 * A page of the results list.
 */
public class Ser_Message {
    private List<Obj_Message> data;
    private Obj_Meta meta;

    public List<Obj_Message> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
