// View binding of layout activity_auth (login screen), written by hand since the Maven build generates none.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.selvemex.ting.R;

/**
 * Keeps the login layout's root together with the five child views the screen uses, each looked up
 * once, so callers read fields instead of searching the tree again.
 */
public final class AuthBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton loginButton;
    public final TextInputEditText passwordInput;
    public final MaterialButton registerButton;
    public final MaterialToolbar toolbar;
    public final TextInputEditText usernameInput;

    private AuthBinding(LinearLayout root, MaterialButton loginButton, TextInputEditText passwordInput,
            MaterialButton registerButton, MaterialToolbar toolbar, TextInputEditText usernameInput) {
        this.root = root;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.registerButton = registerButton;
        this.toolbar = toolbar;
        this.usernameInput = usernameInput;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached, with no parent and no attachment, so the returned root gets no layout
     * params from a container.
     */
    public static AuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is never asked to attach, even when attachToParent is true. The view is added by
        // hand below, so the inflated root, not the parent, is what bind receives and the binding
        // wraps.
        View view = inflater.inflate(R.layout.activity_auth, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, since addView is called on it.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks the children up in a fixed order, loginButton first and usernameInput last; the first
     * null lookup skips the remaining nesting and falls through to the throw.
     */
    public static AuthBinding bind(View view) {
        int id = R.id.loginButton;
        MaterialButton loginButton = ViewBindings.findChildViewById(view, id);
        if (loginButton != null) {
            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(view, id);
            if (passwordInput != null) {
                id = R.id.registerButton;
                MaterialButton registerButton = ViewBindings.findChildViewById(view, id);
                if (registerButton != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = R.id.usernameInput;
                        TextInputEditText usernameInput = ViewBindings.findChildViewById(view, id);
                        if (usernameInput != null) {
                            // The root is cast to LinearLayout; a layout with another root type
                            // throws ClassCastException here.
                            return new AuthBinding((LinearLayout) view, loginButton, passwordInput, registerButton, toolbar,
                                    usernameInput);
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so the message names the first missing view by
        // its resource name, in the form package:id/toolbar.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
