/*
 * Renders each reply of an ask-and-answer thread as a list row with an avatar, a name and the
 * reply text. newView inflates the row layout and stores a ViewHolder as the row's tag, and
 * bindView fills that holder from one reply. bindView first picks avatar placeholder images from
 * the reply's role and gender. It then loads the avatar from the server's files path and writes
 * the text, prefixing "回复<name>:" with a colored name when the reply answers someone. The display
 * options live in one field that each doctor or patient bind overwrites.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applibs.text.SpannableTextBuilder;
import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.AskReplyNew;
import com.velreNex.dao.MyAskAnswer;
import com.velreNex.util.GenerateGridImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AskReplyAdapter extends BaseListAdapter<AskReplyNew.DataEntity.AskReplyData ,AskReplyAdapter.ViewHolder> {

    private MyAskAnswer answer;
    private AskReplyNew.DataEntity.AskReplyData reply;
    private String currentUserId;         //当前用户id
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    /**
     * Image options for avatars. They start with the male default placeholder and are replaced in
     * bindView for each doctor or patient reply, so the field holds the choice for the last such
     * row bound.
     */
    private DisplayImageOptions displayOptions;
    private GenerateGridImageView gridImageView;

    public AskReplyAdapter(Context context, MyAskAnswer answer, AskReplyNew.DataEntity.AskReplyData reply) {
        super(context);
        this.answer = answer;
        this.reply = reply;

        // Rounded displayer with radius 0 and both memory and disk caching; there is no loading
        // placeholder, unlike the per-role options built in bindView.
        this.displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.user_photo_default_man)              //url为空显示
                .showImageOnFail(R.drawable.user_photo_default_man)            //下载失败显示
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        gridImageView = new GenerateGridImageView(context);
        // Read once at construction, so formatName compares against the user logged in when the
        // adapter was created.
        currentUserId = UserSession.getUserId();
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // With a null parent the root's layout attributes are not applied from the list; the
        // holder set as the tag lets bindView reach the three views without looking them up again.
        convertView = inflater.inflate(R.layout.frg_circle_askanswer_reply_item1, null);
        holder.avatarView = (ImageView) convertView.findViewById(R.id.reply_userpic_iv);
        holder.nameView = (TextView) convertView.findViewById(R.id.reply_username_tv);
        holder.contentView = (TextView) convertView.findViewById(R.id.reply_content_tv);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void bindView(int position, AskReplyNew.DataEntity.AskReplyData reply, ViewHolder holder) {
        if (reply != null) {

            // Gender "女" selects the female placeholder; any other value, including null, falls to
            // the male one. The same default image serves for an empty URL, a failed load and
            // while loading.
            if ("医生".equals(reply.role)) {
                if ("女".equals(reply.gender)) {
                    displayOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true).cacheOnDisk(true)
                            .showImageForEmptyUri(R.drawable.user_photo_default_women_doctor)              //url为空显示
                            .showImageOnFail(R.drawable.user_photo_default_women_doctor)            //下载失败显示
                            .showImageOnLoading(R.drawable.user_photo_default_women_doctor)            //加载中显示
                            .displayer(new RoundedBitmapDisplayer(0))
                            .build();

                } else {
                    displayOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true).cacheOnDisk(true)
                            .showImageForEmptyUri(R.drawable.user_photo_default_man_doctor)              //url为空显示
                            .showImageOnFail(R.drawable.user_photo_default_man_doctor)            //下载失败显示
                            .showImageOnLoading(R.drawable.user_photo_default_man_doctor)            //加载中显示
                            .displayer(new RoundedBitmapDisplayer(0))
                            .build();
                }
            }
            else if ("患者".equals(reply.role)) {
                if ("女".equals(reply.gender)) {
                    displayOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true).cacheOnDisk(true)
                            .showImageForEmptyUri(R.drawable.user_photo_default_women)              //url为空显示
                            .showImageOnFail(R.drawable.user_photo_default_women)            //下载失败显示
                            .showImageOnLoading(R.drawable.user_photo_default_women)            //加载中显示
                            .displayer(new RoundedBitmapDisplayer(0))
                            .build();
                }
                else {
                    displayOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true).cacheOnDisk(true)
                            .showImageForEmptyUri(R.drawable.user_photo_default_man)              //url为空显示
                            .showImageOnFail(R.drawable.user_photo_default_man)            //下载失败显示
                            .showImageOnLoading(R.drawable.user_photo_default_man)            //加载中显示
                            .displayer(new RoundedBitmapDisplayer(0))
                            .build();
                }
            }

            // The two branches differ only in the content text: without a replyToName the content
            // is shown as is.
            if(("医生".equals(reply.role) || "患者".equals(reply.role)) && TextUtils.isEmpty(reply.replyToName)) {
                String picUrl = reply.avatarUrl;
                // The URL is server_base_url from RequestConfig, then "/files/", then the reply's
                // avatarUrl; for example, base B and avatarUrl a.png give B/files/a.png.
                ImageLoader.getInstance().displayImage(com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/files/" + picUrl, holder.avatarView, displayOptions);
                holder.contentView.setText(reply.content);
                holder.nameView.setText(reply.userName);
            }
            else if(("医生".equals(reply.role) || "患者".equals(reply.role)) && !TextUtils.isEmpty(reply.replyToName))
            {
                String picUrl = reply.avatarUrl;
                ImageLoader.getInstance().displayImage(com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/files/" + picUrl, holder.avatarView, displayOptions);
                // The text reads 回复, the target's name, a colon, then the content.
                SpannableString spanStr = new SpannableString("回复" + reply.replyToName + ":" + reply.content);
                // The span covers only the name: "回复" is two characters, so the span starts at 2
                // and ends at 2 plus the name length. For replyToName "Li", the colored span is
                // [2,4) in "回复Li:...".
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textgreen)),2,reply.replyToName.length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentView.setText(spanStr);
                holder.nameView.setText(reply.userName);
            }
        }
    }

    /**
     * Builds a display name with a braced suffix: "(我)" when userId matches the current user,
     * otherwise the role in parentheses. The suffix sits inside the "{}" delimiters given to
     * SpannableTextBuilder, with highlightColor common_red for the current user and green for
     * anyone else; normalColor is common_light_black_color.
     */
    private CharSequence formatName(String userId, String name, String role) {
        // A null currentUserId never matches, so every name then gets the role suffix.
        String text = (currentUserId != null && currentUserId.equals(userId)) ? name + "{(我)}" : name + "{(" + role + ")}";
        if (currentUserId != null && currentUserId.equals(userId)) {
            return SpannableTextBuilder.of(text).delimiters("{}").highlightColor(context.getResources().getColor(R.color.common_red)).
                    normalColor(context.getResources().getColor(R.color.common_light_black_color)).build();
        } else {
            return SpannableTextBuilder.of(text).delimiters("{}").highlightColor(context.getResources().getColor(R.color.green)).
                    normalColor(context.getResources().getColor(R.color.common_light_black_color)).build();
        }
    }
    /**
     * Holds the three row views, found once in newView.
     */
    class ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView contentView;
    }
}
