/*
 * Mutable holder of one hashtag name, with a single getter and setter.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * A hashtag.
 */
public class Obj_Carets {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
