/*
 * Carries a home-screen answer's list of Obj_Carets; getData returns it unchanged, or null.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

/**
 * A home-screen list answer.
 */
public class Ser_Carets {
    private List<Obj_Carets> data;

    public List<Obj_Carets> getData() {
        return data;
    }
}
