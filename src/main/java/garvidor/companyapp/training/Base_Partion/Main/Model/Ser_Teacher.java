/*
 * Carries a home-screen answer's list, typed as Obj_Channel like Ser_Channel; getData returns it
 * unchanged.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

/**
 * A home-screen list answer.
 */
public class Ser_Teacher {
    private List<Obj_Channel> data;

    public List<Obj_Channel> getData() {
        return data;
    }
}
