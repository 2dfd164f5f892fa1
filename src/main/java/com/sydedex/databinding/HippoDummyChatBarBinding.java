/*
 * Binds the hippo_dummy_chat_bar layout, a LinearLayout root holding a card, a text field, two
 * image views and a progress bar, to typed final fields. Both inflate methods inflate the layout
 * and hand the root to bind, and bind can also be called on a view inflated elsewhere. bind finds
 * the five children in a fixed order and returns a binding only when every one exists.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoDummyChatBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cvTypeMessage;

    @NonNull
    public final EditText etMsg;

    @NonNull
    public final ImageView ivAttachment;

    @NonNull
    public final ImageView ivSend;

    @NonNull
    public final ProgressBar pbSendingImage;

    /**
     * The constructor is private, so bind is the only way to get an instance, and each field has
     * already been checked as non-null.
     */
    private HippoDummyChatBarBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cvTypeMessage, @NonNull EditText etMsg,
            @NonNull ImageView ivAttachment, @NonNull ImageView ivSend,
            @NonNull ProgressBar pbSendingImage) {
        this.rootView = rootView;
        this.cvTypeMessage = cvTypeMessage;
        this.etMsg = etMsg;
        this.ivAttachment = ivAttachment;
        this.ivSend = ivSend;
        this.pbSendingImage = pbSendingImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HippoDummyChatBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HippoDummyChatBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is done separately so that
        // bind gets the chat bar root rather than the parent, and a null parent with
        // attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.hippo_dummy_chat_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HippoDummyChatBarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a single failure exit. Every lookup sets id first, so after
        // any break, id holds the ID that was not found, and the views after it are skipped.
        missingId: {
            id = R.id.cvTypeMessage;
            // The lookup searches the views below rootView. Its result is assigned without a type
            // check, so a view with this ID but a class other than CardView throws a
            // ClassCastException on assignment.
            CardView cvTypeMessage = ViewBindings.findChildViewById(rootView, id);
            if (cvTypeMessage == null) {
                break missingId;
            }

            id = R.id.etMsg;
            EditText etMsg = ViewBindings.findChildViewById(rootView, id);
            if (etMsg == null) {
                break missingId;
            }

            id = R.id.ivAttachment;
            ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
            if (ivAttachment == null) {
                break missingId;
            }

            id = R.id.ivSend;
            ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
            if (ivSend == null) {
                break missingId;
            }

            id = R.id.pbSendingImage;
            ProgressBar pbSendingImage = ViewBindings.findChildViewById(rootView, id);
            if (pbSendingImage == null) {
                break missingId;
            }

            // Reached only when all five lookups return views; the root must also be a
            // LinearLayout, or the cast throws.
            return new HippoDummyChatBarBinding((LinearLayout) rootView, cvTypeMessage, etMsg,
                    ivAttachment, ivSend, pbSendingImage);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message shows
        // which view the layout lacks instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
