/*
 * Wraps a category list in data; Act_Main passes getData() to Adapter_Category.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import java.util.List;

/**
 * The category list answer.
 */
public class Ser_Category {
    private List<Obj_Category> data;

    public List<Obj_Category> getData() {
        return data;
    }
}
