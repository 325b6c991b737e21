// Stand-in for a privacy policy dialog library: the policy paragraphs and a terms line linking to
// the terms and the policy, answered with Accept or Decline.
package c.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The privacy dialog: set the fields, add paragraphs with a(String), then a() shows it.
 */
public class d {

    private static final String ACCEPT = "Accept";

    /** Colour of the text. */
    public int a = Color.BLACK;

    /** Colour of the buttons and links. */
    public int b_4 = Color.BLUE;

    /** The title. */
    public String c_4;

    /**
     * The line under the paragraphs, or null: "{accept}" becomes the Accept button's word,
     * "{terms}…{/terms}" a link to the terms and "{privacy}…{/privacy}" a link to the policy.
     */
    public String d_3;

    /** Told when the user declines; may be null. */
    public b_2 e_3;

    private final Context context;
    private final String privacyUrl;
    private final String termsUrl;
    private final ArrayList<String> paragraphs = new ArrayList<>();

    public d(Context context, String privacyUrl, String termsUrl) {
        this.context = context;
        this.privacyUrl = privacyUrl;
        this.termsUrl = termsUrl;
    }

    /**
     * Adds a paragraph under the ones added before.
     */
    public void a(String paragraph) {
        paragraphs.add(paragraph);
    }

    /**
     * Shows the dialog. It cannot be cancelled: Accept closes it, Decline closes it and tells e_3.
     */
    public void a() {
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding / 2, padding, 0);
        for (String paragraph : paragraphs) {
            body.addView(newText(paragraph, padding / 2));
        }
        if (d_3 != null) {
            String html = TextUtils.htmlEncode(d_3)
                    .replace("{accept}", ACCEPT)
                    .replace("{terms}", "<a href=\"" + TextUtils.htmlEncode("" + termsUrl) + "\">")
                    .replace("{/terms}", "</a>")
                    .replace("{privacy}", "<a href=\"" + TextUtils.htmlEncode("" + privacyUrl) + "\">")
                    .replace("{/privacy}", "</a>");
            TextView terms = newText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY), padding / 2);
            terms.setLinkTextColor(b_4);
            terms.setMovementMethod(LinkMovementMethod.getInstance());
            body.addView(terms);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(body);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(c_4)
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, null)
                .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (e_3 != null) {
                            e_3.a();
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b_4);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b_4);
    }

    private TextView newText(CharSequence text, int spaceBelow) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(a);
        view.setPadding(0, 0, 0, spaceBelow);
        return view;
    }

    /**
     * Told when the user declines the policy.
     */
    public interface b_2 {
        void a();
    }
}
