/*
 * Receives the RSA-encrypted topic list, keeps its data array in topics and shows the topic names
 * in a dialog. This object is also the dialog's click listener: a tap reads the chosen entry from
 * topics and starts TopicActivity with its type, describe, bigpic and linkurl. onResponse must run
 * before onClick, because only onResponse sets topics.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.HomeActivity;
import com.drarimex.sjkj.TopicActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.user.v4.RsaCipher;

/*
 * 专题列表响应：列出专题名称，选中后打开专题
 */
public final class HomeTopicListener implements Response.Listener<String>, DialogInterface.OnClickListener {

    public final HomeActivity activity;
    public JSONArray topics;

    public HomeTopicListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            topics = new JSONObject(RsaCipher.decrypt(response, Api.getRsaPrivateKey())).getJSONArray("data");
            // optString returns an empty string for a missing key, so a topic without a name shows
            // as a blank item.
            String[] names = new String[topics.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = topics.getJSONObject(i).optString("name");
            }
            // A JSONException from data that is not an array, or from an entry that is not an
            // object, skips the dialog completely.
            new AlertDialog.Builder(activity).setTitle("专题").setItems(names, this).create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped item's index, and names was built in the same order, so it matches
        // the entry here. Absent keys give empty extras.
        JSONObject topic = topics.optJSONObject(which);
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra("TYPE", topic.optString("type"));
        intent.putExtra("describe", topic.optString("describe"));
        intent.putExtra("bigpic", topic.optString("bigpic"));
        intent.putExtra("linkurl", topic.optString("linkurl"));
        activity.startActivity(intent);
    }
}
