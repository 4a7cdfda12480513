package garvidor.companyapp.training.Base_Partion.Main.Model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * A main menu button: its title, colour and icon, the screen it opens, and whether it needs a
 * login, is "coming soon" or shows a badge.
 */
public class Obj_Btn {
    public String title;
    public int bgcolor;
    public Drawable icon;
    public boolean forceLogin;
    public boolean soon;
    public Intent intent;
    public boolean hasBadge;

    public Obj_Btn(String title, int bgcolor, Drawable icon, boolean forceLogin, boolean soon, Intent intent) {
        this.title = title;
        this.bgcolor = bgcolor;
        this.icon = icon;
        this.forceLogin = forceLogin;
        this.soon = soon;
        this.intent = intent;
    }
}
