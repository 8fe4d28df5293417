/*
 * Collects a booking form with name, phone, address, size, a type picked from a spinner and a
 * free-text remark, then posts it to the Constant.POSTTOEMAIL endpoint together with the member
 * name. onCreate sets the layout, adjusts the header and then wires every widget in init. The four
 * text fields are required and are rechecked whenever one loses focus. On submit, a valid form
 * from a non-member opens SMSLogActivity instead. For a member it shows a cancelable dialog during
 * an async POST, and the JSON reply decides whether the screen closes or stays open.
 */
package com.rs.bsx.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.rs.bsx.entity.JsonTip;
import com.rs.bsx.net.MyAsyncHttp;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.util.Constant;
import com.yun.beng.gangzhijiaju.R;

import org.apache.http.Header;

public class YuyueOrderActivity extends BaseActivity {
    private final static String TAG = YuyueOrderActivity.class.getSimpleName();
    private EditText sname, stel, saddress, ssize, remark;
    private Spinner stype;
    private Button submit;

    /**
     * Holds the most recent parsed server reply; each successful response replaces it.
     */
    private JsonTip tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yu_yue_order);
        // initHeader and init both call findViewById, so they must run after setContentView has
        // inflated the layout.
        initHeader();
        init();
    }

    private void initHeader() {
        findViewById(R.id.body_titleiii).setVisibility(View.GONE);
        findViewById(R.id.body_titlei).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.body_titleii)).setText("预约");
    }

    @Override
    protected void init() {
        sname = (EditText) findViewById(R.id.s_name);
        stel = (EditText) findViewById(R.id.s_tel);
        saddress = (EditText) findViewById(R.id.s_address);
        ssize = (EditText) findViewById(R.id.s_size);
        stype = (Spinner) findViewById(R.id.s_type);
        remark = (EditText) findViewById(R.id.s_remark);

        submit = (Button) findViewById(R.id.submit);

        // Each required field revalidates when it loses focus, so a blank field shows the warning
        // as soon as the user leaves it; the boolean from check is ignored here. The remark field
        // is optional and gets no listener.
        sname.setOnFocusChangeListener(new EditListener());
        stel.setOnFocusChangeListener(new EditListener());
        saddress.setOnFocusChangeListener(new EditListener());
        ssize.setOnFocusChangeListener(new EditListener());

        // The selected position indexes this array directly, so the spinner's entries must line up
        // one-to-one with R.array.type_spinner.
        final String strs[] = getResources().getStringArray(R.array.type_spinner);
        stype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen label is kept in the spinner's tag, which the submit handler later
                // reads as the "stype" parameter.
                stype.setTag(strs[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the membership test, so an incomplete form never leads to
                // the login screen or a request.
                if (check()) {
                    if (!isMember()) {
                        Intent intent = new Intent(YuyueOrderActivity.this, SMSLogActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);

                    } else {
                        // myDialog is inherited from BaseActivity, and both response callbacks
                        // dismiss it.
                        myDialog = new AlertDialog.Builder(YuyueOrderActivity.this).setMessage("提交预约中……").create();
                        myDialog.show();
                        myDialog.setCancelable(true);

                        RequestParams params = new RequestParams();
                        params.put("nickname", getMemberName());
                        params.put("sname", sname.getText().toString());
                        params.put("stel", stel.getText().toString());
                        params.put("saddress", saddress.getText().toString());
                        params.put("ssize", ssize.getText().toString());
                        params.put("stype", stype.getTag().toString());
                        // Only the remark goes through Html.toHtml, so its line breaks and styled
                        // spans reach the server as HTML markup, while the other fields are sent
                        // as plain text.
                        params.put("remark", Html.toHtml(remark.getText()));

                        MyAsyncHttp.post(Constant.POSTTOEMAIL, params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                myDialog.dismiss();
                                show("网络不给力");
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                myDialog.dismiss();
                                // The body is decoded with the platform default charset before
                                // Gson maps it onto JsonTip.
                                tip = MyGson.getInstance().fromJson(new String(responseBody), JsonTip.class);
                                // A status of 1 means success, and the activity then finishes. The
                                // Toast repeats the message because a Toast stays visible after
                                // finish(), while any other status leaves the form open for
                                // another try.
                                if (tip.getStatus() == 1) {
                                    show(tip.getMessage());
                                    Toast.makeText(YuyueOrderActivity.this, tip.getMessage(), Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    show(tip.getMessage());
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Each value is trimmed first, so whitespace-only input counts as empty. For example, a name
     * of "  " trims to length 0, and check returns false after showing the warning.
     */
    public boolean check() {
        boolean b = true;
        String name = sname.getText().toString().trim(), tel = stel.getText().toString().trim(),
                address = saddress.getText().toString().trim(), size = ssize.getText().toString().trim();
        if (name.length() > 0 && tel.length() > 0 && address.length() > 0 && size.length() > 0) {
            b = true;
        } else {
            b = false;
            show("必填项不能为空-=！");
        }
        return b;
    }

    /**
     * Holds no state, so the separate instance attached to each field behaves identically.
     */
    class EditListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                check();
            }
        }
    }
}
