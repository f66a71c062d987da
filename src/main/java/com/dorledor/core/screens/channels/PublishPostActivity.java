/*
 * Screen that inflates the publish-post layout through data binding and binds a new
 * CreatePostViewModel as its vm variable. A fresh model is created on each onCreate, so field
 * values do not carry over when the activity is recreated.
 */
package com.dorledor.core.screens.channels;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.databinding.LayoutPublishPostOldBinding;

public class PublishPostActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutPublishPostOldBinding binding = DataBindingUtil.setContentView(this, R.layout.layout_publish_post_old);
        CreatePostViewModel vm = new CreatePostViewModel();
        binding.setVm(vm);
    }

}
