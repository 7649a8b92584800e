/*
 * Shows a menu of eight report entries. Tapping row ll_bbN builds a ParameterBean with type N−1
 * and opens ReportFormsActivity with it under "values", through Utils.startActivity with a per-row
 * number from 643 to 650. The inflated layout is cached on the instance and handed back on later
 * calls to onCreateView.
 */
package cyrezo.apk.fragment.headpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cyrezo.apk.R;
import cyrezo.apk.activity.baobiao.ReportFormsActivity;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.utils.Utils;

/**
 * 智能报表查询
 */
public class Fragment_Report_Query extends Fragment implements View.OnClickListener {
    /**
     * Cached so the same view tree is returned when the fragment's view is recreated.
     */
    private View layout;

    /**
     * The framework recreates fragments through a public no-argument constructor, and this is one.
     */
    @SuppressLint("ValidFragment")
    public Fragment_Report_Query() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_baobiao, null);
        } else {
            // A reused view must leave its old parent before it can be attached again.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        // Runs on every call, but each setOnClickListener replaces the earlier listener, so they
        // don't stack.
        initData();
        return layout;
    }

    private void initData() {
        layout.findViewById(R.id.ll_bb1).setOnClickListener(this);
        layout.findViewById(R.id.ll_bb2).setOnClickListener(this);
        layout.findViewById(R.id.ll_bb3).setOnClickListener(this);
        layout.findViewById(R.id.ll_bb4).setOnClickListener(this);
        layout.findViewById(R.id.ll_bb5).setOnClickListener(this);
        layout.findViewById(R.id.ll_bb6).setOnClickListener(this);
        layout.findViewById(R.id.ll_bb7).setOnClickListener(this);
        layout.findViewById(R.id.ll_bb8).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh bean per tap. Example: ll_bb3 gives type 2 and passes 645.
        ParameterBean pb = new ParameterBean();
        switch (v.getId()) {
            case R.id.ll_bb1:
                pb.setType(0);
                Utils.startActivity(getActivity(), 643,
                        new Intent(getActivity(), ReportFormsActivity.class)
                                .putExtra("values", pb));
                break;
            case R.id.ll_bb2:
                pb.setType(1);
                Utils.startActivity(getActivity(), 644,
                        new Intent(getActivity(), ReportFormsActivity.class)
                                .putExtra("values", pb));
                break;
            case R.id.ll_bb3:
                pb.setType(2);
                Utils.startActivity(getActivity(), 645,
                        new Intent(getActivity(), ReportFormsActivity.class)
                                .putExtra("values", pb));
                break;
            case R.id.ll_bb4:
                pb.setType(3);
                Utils.startActivity(getActivity(), 646,
                        new Intent(getActivity(), ReportFormsActivity.class)
                                .putExtra("values", pb));
                break;
            case R.id.ll_bb5:
                pb.setType(4);
                Utils.startActivity(getActivity(), 647,
                        new Intent(getActivity(), ReportFormsActivity.class)
                                .putExtra("values", pb));
                break;
            case R.id.ll_bb6:
                pb.setType(5);
                Utils.startActivity(getActivity(), 648,
                        new Intent(getActivity(), ReportFormsActivity.class)
                                .putExtra("values", pb));
                break;
            case R.id.ll_bb7:
                pb.setType(6);
                Utils.startActivity(getActivity(), 649,
                        new Intent(getActivity(), ReportFormsActivity.class)
                                .putExtra("values", pb));
                break;
            case R.id.ll_bb8:
                pb.setType(7);
                Utils.startActivity(getActivity(), 650,
                        new Intent(getActivity(), ReportFormsActivity.class)
                                .putExtra("values", pb));
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
