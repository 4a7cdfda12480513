package garvidor.companyapp.training.Base_Partion.Splash.Model;

/**
 * One app config switch: a type and whether it is on (status 1).
 */
public class Obj_Configs {
    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
