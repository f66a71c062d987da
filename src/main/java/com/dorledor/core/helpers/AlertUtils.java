/*
 * Builds two pieces of chat UI: a bottom-anchored actions sheet for a long-pressed message, and a
 * list adapter for the avatar photo menu. The sheet is linked both ways to a caller's
 * ObservableBoolean. When the flag turns false the sheet closes, and cancelling or dismissing the
 * sheet sets the flag false. The adapter pairs each label with an icon and gives the delete entry
 * its own colour.
 */
package com.dorledor.core.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler;
import com.dorledor.databinding.MultiListItemActionsBinding;

public class AlertUtils {

    /**
     * Returns the dialog, which is already shown. copyText and reportVisibility only toggle rows
     * in the bound layout, while the action set as a whole is always marked visible.
     */
    public static Dialog showMessageLongPressDialog(
            final Context ctx,
            final BaseMessageItemEventHandler actions,
            boolean copyText,
            final ObservableBoolean actionsVisibility,
            boolean reportVisibility) {

        MultiListItemActionsBinding actionsBinding = MultiListItemActionsBinding.inflate(LayoutInflater.from(ctx));
        actionsBinding.setActions(actions);

        actionsBinding.setCopyVisibility(copyText);
        actionsBinding.setVisibility(true);
        actionsBinding.setReportVisibility(reportVisibility);

        View viewDialog = actionsBinding.getRoot();
        final Dialog mBottomSheetDialog = buildBottomSheetDialog(viewDialog);
        // Dismisses only while the sheet is showing, so a flag change before show or after
        // dismissal has no effect.
        final Observable.OnPropertyChangedCallback visibilityCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!actionsVisibility.get() && mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.dismiss();
                }
            }
        };
        // setCancelable(true) lets a back press cancel the sheet, which sets the flag false.
        // Dialog.cancel also dismisses, so the dismiss listener below runs as well.
        mBottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                actionsVisibility.set(false);
            }
        });
        // Every way of closing ends here. The callback is detached so this dialog leaves nothing
        // registered on the shared flag, and the flag is forced false so the caller sees the sheet
        // as closed.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                actionsVisibility.removeOnPropertyChangedCallback(visibilityCallback);
                actionsVisibility.set(false);
            }
        });
        mBottomSheetDialog.show();

        // The callback is registered only after show() and detached by the dismiss listener, so it
        // lives exactly as long as the dialog created in this call.
        actionsVisibility.addOnPropertyChangedCallback(visibilityCallback);


        return mBottomSheetDialog;
    }

    /**
     * Makes a full-width, content-height window pinned to the screen bottom and styled by
     * MaterialDialogSheet, so a plain Dialog acts as a bottom sheet.
     */
    private static Dialog buildBottomSheetDialog(View view) {
        Dialog mBottomSheetDialog = new Dialog(view.getContext(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        return mBottomSheetDialog;
    }

    /**
     * Without an avatar there is nothing to delete, so the list has two rows (photo, gallery).
     * Otherwise a third delete row is added at index 2.
     */
    public static ListAdapter getChooseCameraGalleryPopupAdapter(Context context, boolean isEmptyAvatar){
        final Item[] items;
        if (isEmptyAvatar) {
            items = new Item[]{
                    new Item(context.getResources().getString(R.string.profile_image_photo), R.drawable.ic_camera),
                    new Item(context.getResources().getString(R.string.profile_image_gallery), R.drawable.ic_image_gray)
            };
        } else {
            items = new Item[]{
                    new Item(context.getResources().getString(R.string.profile_image_photo), R.drawable.ic_camera),
                    new Item(context.getResources().getString(R.string.profile_image_gallery), R.drawable.ic_image_gray),
                    new Item(context.getResources().getString(R.string.profile_image_delete), R.drawable.ic_delete_forever)
            };
        }

        // ArrayAdapter puts each item's toString() into R.id.text. getView then sets the icon and
        // re-applies text and colour, because a recycled row would otherwise keep its previous
        // colour.
        ListAdapter adapter = new ArrayAdapter<Item>(context, R.layout.item_change_avatar, R.id.text, items) {
            @Override
            @NonNull
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                TextView tv = v.findViewById(R.id.text);
                ImageView image = v.findViewById(R.id.image);

                image.setImageResource(items[position].icon);
                tv.setText(items[position].text);
                // Index 2 exists only in the three-row list, so only the delete row gets the
                // warning colour, and every other row is reset to secondary text.
                if (position == 2) {
                    tv.setTextColor(ContextCompat.getColor(v.getContext(), R.color.red_orange));
                } else {
                    tv.setTextColor(ContextCompat.getColor(v.getContext(), R.color.sp_secondary_text));
                }

                return v;
            }
        };

        return adapter;
    }

    /**
     * Holds the label and drawable id for one menu row. toString returns the label so that
     * ArrayAdapter's default binding shows it.
     */
    private static class Item {
        public final String text;
        public final int icon;
        public Item(String text, Integer icon) {
            this.text = text;
            this.icon = icon;
        }
        @Override
        public String toString() {
            return text;
        }
    }
}
