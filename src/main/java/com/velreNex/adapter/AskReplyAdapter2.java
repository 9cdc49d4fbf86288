/*
 * List adapter that renders the replies under a question-and-answer post, each row showing the
 * replier's avatar, name and reply text. newView inflates the row layout and caches its three
 * child views in a ReplyViewHolder stored as the row's tag. bindView then fills those views from
 * one AskReplyData. The avatar placeholder depends on the reply's role and gender, and it is
 * written into the shared displayOptions field just before the image load that reads it. A reply
 * addressed to another user gets a "回复name:" prefix, with the name shown in green.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applibs.text.SpannableTextBuilder;
import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.AskAnswer;
import com.velreNex.dao.AskReplyNew;
import com.velreNex.util.GenerateGridImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.Locale;

//alt 回复适配器
public class AskReplyAdapter2 extends BaseListAdapter<AskReplyNew.DataEntity.AskReplyData, AskReplyAdapter2.ReplyViewHolder> {
    private AskAnswer askAnswer;
    private DisplayImageOptions displayOptions;
    private SimpleDateFormat fullDateFormat;

    private SimpleDateFormat shortDateFormat;


    /**
     * Read once from UserSession in the constructor and never refreshed here; only buildNameText
     * compares against it.
     */
    private String currentUserId;

    /**
     * 回复item的控件
     */
    class ReplyViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView contentView;
    }

    private GenerateGridImageView gridImageView;

    private AskReplyNew.DataEntity.AskReplyData reply;

    public AskReplyAdapter2(Context context, AskAnswer askAnswer, AskReplyNew.DataEntity.AskReplyData reply) {
        super(context);
        this.fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        this.shortDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

        this.askAnswer = askAnswer;
        this.reply = reply;

        // Fallback avatar options that show the male default picture for an empty URI or a failed
        // load. bindView replaces this field for every doctor or patient row.
        this.displayOptions = new DisplayImageOptions.
                Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.user_photo_default_man)
                .showImageOnFail(R.drawable.user_photo_default_man).displayer(new RoundedBitmapDisplayer(0)).build();

        this.gridImageView = new GenerateGridImageView(context);

        currentUserId = UserSession.getUserId();

    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder viewHolder = new ReplyViewHolder();
        convertView = this.inflater.inflate(R.layout.frg_circle_askanswer_reply_item1, null);


        viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.reply_userpic_iv);
        viewHolder.nameView = (TextView) convertView.findViewById(R.id.reply_username_tv);
        viewHolder.contentView = (TextView) convertView.findViewById(R.id.reply_content_tv);

        // The holder is stored as the tag, which links the row view to its cached child views.
        convertView.setTag(viewHolder);
        return convertView;
    }

    /**
     * A null item leaves the row views as they are.
     */
    @Override
    protected void bindView(int i, AskReplyNew.DataEntity.AskReplyData askReply, final ReplyViewHolder viewHolder) {
        if (null != askReply) {
            // Picks the picture shown while loading, for an empty URI and on failure: the doctor
            // or patient set, female when gender is "女" and male otherwise. With any other role,
            // displayOptions keeps whatever the previous bind left, and neither branch below fills
            // the row.
            if ("医生".equals(askReply.role)) {
                if ("女".equals(askReply.gender)) {
                    displayOptions = new DisplayImageOptions.
                            Builder().cacheInMemory(true).cacheOnDisk(true)
                            .showImageForEmptyUri(R.drawable.user_photo_default_women_doctor)
                            .showImageOnFail(R.drawable.user_photo_default_women_doctor)
                            .showImageOnLoading(R.drawable.user_photo_default_women_doctor)
                            .displayer(new RoundedBitmapDisplayer(0)).build();
                } else {
                    displayOptions = new DisplayImageOptions.
                            Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.user_photo_default_man_doctor)
                            .showImageOnFail(R.drawable.user_photo_default_man_doctor)
                            .showImageOnLoading(R.drawable.user_photo_default_man_doctor)
                            .displayer(new RoundedBitmapDisplayer(0)).build();
                }
            } else if ("患者".equals(askReply.role)) {
                if ("女".equals(askReply.gender)) {
                    displayOptions = new DisplayImageOptions.
                            Builder().cacheInMemory(true).cacheOnDisk(true)
                            .showImageForEmptyUri(R.drawable.user_photo_default_women)
                            .showImageOnFail(R.drawable.user_photo_default_women)
                            .showImageOnLoading(R.drawable.user_photo_default_women)
                            .displayer(new RoundedBitmapDisplayer(0)).build();
                } else {
                    displayOptions = new DisplayImageOptions.
                            Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.user_photo_default_man)
                            .showImageOnFail(R.drawable.user_photo_default_man)
                            .showImageOnLoading(R.drawable.user_photo_default_man)
                            .displayer(new RoundedBitmapDisplayer(0)).build();
                }
            }
//根据被回复的用户名判断内容是否为对他人的回复
            if (("医生".equals(askReply.role) || "患者".equals(askReply.role)) && askReply.replyToName.equals("")) {
                // Plain reply, reached when replyToName is empty. For doctor and patient rows,
                // replyToName must be non-null, because equals is called on it.
                String s = askReply.avatarUrl;
                // The avatar URL is the configured server_base_url, then "/julu/", then the row's
                // avatarUrl as a relative path.
                String userPhotoPath = com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/julu/" + s;
                // Uses the displayOptions chosen above, so the placeholder matches this row's role
                // and gender.
                ImageLoader.getInstance().displayImage(userPhotoPath, viewHolder.avatarView, displayOptions);
                viewHolder.contentView.setText(askReply.content);
                viewHolder.nameView.setText(askReply.userName);
            } else {
                // Same role check with a non-empty replyToName, meaning the reply is addressed to
                // another user.
                if (("医生".equals(askReply.role) || "患者".equals(askReply.role)) && !askReply.replyToName.equals("")) {
                    String s = askReply.avatarUrl;
                    String userPhotoPath = com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/julu/" + s;
                    ImageLoader.getInstance().displayImage(userPhotoPath, viewHolder.avatarView, displayOptions);
                    // The text is "回复" + name + ":" + content. The span starts at 2 because "回复"
                    // is two characters. For example, replyToName "Ann" colours indices 2 to 5,
                    // exactly "Ann", and leaves the colon and the content in the default colour.
                    SpannableString spanString = new SpannableString("回复" + askReply.replyToName + ":" + askReply.content);
                    ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.textgreen));
                    spanString.setSpan(span, 2, 2 + askReply.replyToName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.contentView.setText(spanString);
                    viewHolder.nameView.setText(askReply.userName);

                }
            }
        }

    }


    /**
     * Builds userName followed by a braced suffix: "(我)" when userId equals currentUserId,
     * otherwise "(userType)". delimiters("{}") marks the braced part, which is given common_red
     * for the current user or green otherwise; the rest uses common_light_black_color. For
     * example, currentUserId "7", userId "7" and name "Ann" give the source "Ann{(我)}". A null
     * currentUserId always takes the second branch.
     */
    private CharSequence buildNameText(String userId, String userName, String userType) {
        CharSequence nameText;
        if (this.currentUserId != null && this.currentUserId.equals(userId)) {
            nameText = SpannableTextBuilder.of((CharSequence) (userName + "{(我)}")).delimiters("{}").highlightColor(context.getResources().getColor(R.color.common_red)).normalColor(context.getResources().getColor(R.color.common_light_black_color)).build();
        } else {
            nameText = SpannableTextBuilder.of((CharSequence) (userName + "{(" + userType + ")}")).delimiters("{}").highlightColor(context.getResources().getColor(R.color.green)).normalColor(context.getResources().getColor(R.color.common_light_black_color)).build();
        }
        return nameText;

    }
}
