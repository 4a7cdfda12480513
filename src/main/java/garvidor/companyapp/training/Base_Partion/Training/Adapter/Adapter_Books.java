package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;

/**
 * The books of the book shelf (a two-column grid); a tap opens the book's own training page.
 */
public class Adapter_Books extends Adapter_Courses {

    public Adapter_Books(Context continst) {
        super(continst, null);
    }

    public void setData(List<Obj_Data> listinfo) {
        setData(listinfo, 0);
    }

    @Override
    protected void open(Obj_Data item) {
        Intent intent = new Intent(continst, Act_Training_Single.class);
        intent.putExtra("product_uuid", item.getUuid());
        continst.startActivity(intent);
    }
}
