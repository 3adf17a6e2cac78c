/*
 * Keeps a list of ID strings in shared preferences as one joined string, which is reread and
 * rewritten in full on each call: getlist splits it, addIDtolist and resetList rejoin it and
 * commit, and checkIDinlist tests membership in it.
 */
package com.soltanor.chatbot.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class UserIdSession {

    /**
     * One editor, made in the constructor, is reused by every write.
     */
    SharedPreferences.Editor editor;
    Context context;
    int PRIVATE_MODE = 0;

    // SharedAreaName
    private static final String PREF_NAME = "UserSessionPref";

    private static final String List_key = "ID_list";
    private final SharedPreferences pref;


    public UserIdSession(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }


    //method to get List<UserId> in sharedpreference.
    public ArrayList<String> getlist() {

        // With nothing stored, the default empty string splits to an empty array, so the list
        // starts empty.
        String userid = pref.getString(List_key, "");
        String[] array =TextUtils.split(userid, "\u201a=\u201a");
        return new ArrayList<String>(Arrays.asList(array));

    }

    public void addIDtolist(String id) {
        ArrayList<String> arrayList = getlist();
        // There is no duplicate check, so adding the same ID twice stores it twice.
        arrayList.add(id);
        String[] stringArray = arrayList.toArray(new String[arrayList.size()]);
        editor.putString(List_key, TextUtils.join("\u201a=\u201a", stringArray));
        // commit writes synchronously, so a following getlist call sees the new entry.
        editor.commit();
    }

    public boolean checkIDinlist(String id) {

        ArrayList<String> arrayList = getlist();

        return arrayList.contains(id);

    }

    public void resetList(){

        // Replaces the stored list with a single placeholder entry

        ArrayList<String> placeholderList = new ArrayList<>();
        placeholderList.add("1");
        String[] stringArray = placeholderList.toArray(new String[placeholderList.size()]);
        editor.putString(List_key, TextUtils.join("\u201a=\u201a", stringArray));
        editor.commit();
    }

}
