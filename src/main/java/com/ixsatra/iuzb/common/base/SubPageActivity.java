/*
 * Shows any fragment in one generic activity. startSubPageActivity puts the fragment's Class and
 * an argument Bundle into the intent. initView reads both back, builds the fragment through the
 * fragment factory and places it in the layout's container.
 */
package com.ixsatra.iuzb.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixsatra.iuzb.arch.mvvm.base.BaseActivity;
import com.ixsatra.iuzb.common.R;

/**
 * Hosts one fragment, named by its class under "CLASSFRAMENT", with the "bundle" extra as its
 * arguments.
 */
public class SubPageActivity extends BaseActivity {

    public static final String KEY_FRAGMENT_CLASS = "CLASSFRAMENT";
    public static final String KEY_BUNDLE = "bundle";

    public static void startSubPageActivity(Context context, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        Intent intent = new Intent(context, SubPageActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(KEY_BUNDLE, bundle);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_page;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Class is Serializable, so it travels as a serializable extra. The intent must carry it,
        // because a null here fails at getName.
        Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra(KEY_FRAGMENT_CLASS);
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentClass.getName());
        // A missing bundle extra leaves the fragment with null arguments.
        fragment.setArguments(getIntent().getBundleExtra(KEY_BUNDLE));
        // replace removes whatever fragment is already in fl_sub_page_content before adding this
        // one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_sub_page_content, fragment)
                .commit();
    }
}
