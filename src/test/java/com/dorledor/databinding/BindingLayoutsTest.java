/*
 * Inflates the app's data-binding layouts under Robolectric and checks that the generated binding
 * classes get their views. One test walks every field of R.layout and pairs each layout with its
 * generated binding class by naming rule. Three other tests set values on particular bindings and
 * read them back from the views: a chat row, the toolbar with avatar, and RadiusEditText's two-way
 * text. Views are inflated through an AppTheme wrapper and into a detached FrameLayout.
 */
package com.dorledor.databinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel;
import com.dorledor.core.screens.welcome.WelcomeBindingComponent;
import com.dorledor.view.RadiusEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import im.hassmessenger.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Wrapping in AppTheme lets theme attributes the layouts refer to resolve during
        // inflation.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Every layout that has a binding class (its name in upper camel case plus "Binding") inflates
     * through DataBindingUtil into that class, with no view field (the final ones; variables may be
     * views too) left null. All failures are gathered into one message.
     */
    @Test
    public void everyBindingLayoutInflatesWithItsViews() throws Exception {
        List<String> failures = new ArrayList<>();
        int checked = 0;
        // Each field of R.layout is a static int holding one layout's resource id.
        for (Field layout : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                // The class name is built with camel; for example list_item_chat gives
                // ListItemChatBinding.
                bindingClass = Class.forName("com.dorledor.databinding." + camel(layout.getName()) + "Binding");
            } catch (ClassNotFoundException notBound) {
                // Layouts without a binding class are skipped and not counted.
                continue;
            }
            checked++;
            try {
                // getInt(null) reads the static id. The FrameLayout supplies layout params without
                // attaching, and WelcomeBindingComponent is passed as the binding component for
                // every layout.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null),
                        new FrameLayout(context), false, new WelcomeBindingComponent());
                // A null binding or one of another class is recorded, and field checks are skipped
                // for that layout.
                if (binding == null || binding.getClass() != bindingClass) {
                    failures.add(layout.getName() + ": got " + binding);
                    continue;
                }
                for (Field field : bindingClass.getDeclaredFields()) {
                    // Included layouts appear as nested ViewDataBinding fields and are checked
                    // like views.
                    boolean isView = View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType());
                    if (isView && Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                        // setAccessible is called in case a field is not public.
                        field.setAccessible(true);
                        if (field.get(binding) == null) {
                            failures.add(layout.getName() + ": " + field.getName() + " is null");
                        }
                    }
                }
            } catch (Exception | LinkageError e) {
                failures.add(layout.getName() + ": " + e);
            }
        }
        // Without this, a naming or package mismatch would skip every layout and the test would
        // pass with nothing checked.
        assertTrue("no binding layouts found", checked > 0);
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void chatRowShowsItsViewModel() {
        ChatUpdateRealm chat = new ChatUpdateRealm();
        chat.setFeedId("feed1");
        chat.setFeedType(1);
        chat.setName("Alice");
        chat.setUnread(3);

        ListItemChatBinding binding = ListItemChatBinding.inflate(inflater, new FrameLayout(context), false);
        // The view model is built from the Realm object directly, with null as its second
        // argument.
        binding.setViewModel(new ChatUpdateItemViewModel(chat, null));
        // Bindings are applied lazily; executing them now makes the view text readable at once.
        binding.executePendingBindings();

        assertEquals("Alice", binding.textViewChatName.getText().toString());
        // The unread count 3 must appear as the text "3" and the badge must be visible.
        assertEquals("3", binding.unreadCountText.getText().toString());
        assertEquals(View.VISIBLE, binding.unreadCountText.getVisibility());
    }

    @Test
    public void messagingToolbarShowsItsTexts() {
        ToolbarWithAvatarMvvmBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.toolbar_with_avatar_mvvm, new FrameLayout(context), false);
        binding.setMainText("Bob");
        binding.setSubText("online");
        binding.executePendingBindings();

        // The texts are read by position: child 1 of the root is taken as the group holding the
        // main text and then the sub text.
        ViewGroup texts = (ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(1);
        assertEquals("Bob", ((TextView) texts.getChildAt(0)).getText().toString());
        assertEquals("online", ((TextView) texts.getChildAt(1)).getText().toString());
    }

    /**
     * The inner layout binds the edit text both ways to RadiusEditText.textValue: typing reaches
     * getText(), and setText reaches the edit text.
     */
    @Test
    public void radiusEditTextKeepsTextAndEditTextTogether() {
        RadiusEditText view = new RadiusEditText(context, null);
        // The inner binding is found from the view's first child, the root the inner layout was
        // inflated into.
        ViewDataBinding inner = DataBindingUtil.getBinding(view.getChildAt(0));
        inner.executePendingBindings();

        view.getEditText().setText("typed");
        // Typing reaches getText with no pending-binding step.
        assertEquals("typed", view.getText());

        view.setText("from model");
        // A value set on the view reaches the edit text only after pending bindings run.
        inner.executePendingBindings();
        assertEquals("from model", view.getEditText().getText().toString());
    }

    /**
     * Splits on underscores and upper-cases the first letter of each part, skipping empty parts,
     * so toolbar_with_avatar_mvvm gives ToolbarWithAvatarMvvm and a doubled underscore adds
     * nothing.
     */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return out.toString();
    }
}
