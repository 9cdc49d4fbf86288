/*
 * Lists the user's doctors in swipeable rows: each MyDoctor shows an avatar, name, hospital and
 * position, plus either accept and refuse buttons or a connected panel with a new-advice note.
 * newView inflates mydoctor_item and keeps its parts in a ViewHolder tag. bindView picks the panel
 * from the connection state and tells the DragListViewItem1 root whether the row is connected. It
 * then wires accept, refuse, delete and drag listeners that capture this adapter and the row
 * index. Actions reach callers through the DoctorActionListener passed to setListener.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.MyDoctor;
import com.velreNex.util.AppUtils;
import com.velreNex.view.DragListViewItem1;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;
import java.util.Objects;

/**
 * 说    明：我的医生项列表数据适配器
 */
public class MyDoctorAdapter extends BaseListAdapter<MyDoctor, MyDoctorAdapter.ViewHolder> {


    /**
     * This is a non-static inner class, so a concrete listener must be created against an adapter
     * instance. Each callback receives the data list and the row index.
     */
    public abstract class DoctorActionListener {
        public abstract void onAccept(List<MyDoctor> dataSet, int i);
        public abstract void onRefuse(List<MyDoctor> dataSet, int i);
        public abstract void onRemove(List<MyDoctor> dataSet, int i);
        public abstract void onOpen(List<MyDoctor> dataSet, int i);
    }

    /** 头像显示管理器 */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.user_photo_default)
            .showImageOnFail(R.drawable.user_photo_default).considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(5)).build();
    public DoctorActionListener listener;

    /**
     * 功能：构造函数
     * 
     */
    public MyDoctorAdapter(Context context) {
        super(context);
    }

    class ViewHolder {
        /** 第一按钮（“接受”按钮显示） */
        Button acceptButton;
        /** 第二按钮（“拒绝”按钮显示） */
        Button refuseButton;
        /** 未关联时显示容器 */
        LinearLayout unconnectedLayout;
        /** 已关联时显示容器 */
        LinearLayout connectedLayout;
        /** 特定的状态文本显示控件 */
        TextView stateText;
        /** 有新医嘱提醒文本显示控件 */
        TextView adviceText;
        /** 用户头像显示控件 */
        ImageView avatarImage;
        /** 医院名称文本显示控件 */
        TextView hospitalText;
        /** 医生名称文本显示控件 */
        TextView nameText;
        /** 医生职位文本显示控件 */
        TextView positionText;
        /** 删除按钮文本显示控件 */
        TextView deleteText;
        /** item布局 */
        View itemRoot;
        /** 删除的布局 */
        LinearLayout deleteLayout;
    }

    @Override
    protected void bindView(int index, MyDoctor item, ViewHolder holder) {

        // The avatar URL goes through AppUtils.getImageUrl and is drawn with 5-pixel rounded
        // corners, with user_photo_default for empty or failed URLs.
        ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(item.getFaceImageurl()),
                holder.avatarImage, imageOptions);

        // Only connectstate 2 counts as connected; any other value, such as 0 or 1, takes the
        // unconnected branch with the accept and refuse buttons.
        if (item.getConnectstate() == 2) {
            // 已关联
            holder.unconnectedLayout.setVisibility(View.GONE);
            holder.connectedLayout.setVisibility(View.VISIBLE);
            // 设置已关联状态值
            ((DragListViewItem1) holder.itemRoot).setFlag(true);
            // Any haveadvice other than 0 shows the note, and 0 clears it so reused rows do not
            // keep it.
            if (item.getHaveadvice() == 0) {
                // 无新医嘱
                holder.adviceText.setText("");
            } else {
                // 有新医嘱
                holder.adviceText.setText("有新医嘱");
            }
        } else {
            // 设置未关联状态值
            ((DragListViewItem1) holder.itemRoot).setFlag(false);
            holder.unconnectedLayout.setVisibility(View.VISIBLE);
            holder.connectedLayout.setVisibility(View.GONE);
            // The accept and refuse listeners are recreated on each bind with the current index,
            // so recycled rows act on the item they now show.
            holder.acceptButton.setOnClickListener(new MyDoctorItemClickListener(this,index));
            holder.unconnectedLayout.requestDisallowInterceptTouchEvent(true);
            holder.refuseButton.setOnClickListener(new MyDoctorSecondActionClickListener(this,index));
        }

        // These three texts are written for every row, whatever the connection state.
        holder.nameText.setText(item.getDoctorname());
        holder.hospitalText.setText(item.getUnit());
        holder.positionText.setText(item.getPosition());      
        // 设置删除按钮的事件
        holder.deleteLayout
                .setOnClickListener(new MyDoctorRemoveClickListener(this,index,holder));
        // 设置滑动布局的事件
        ((DragListViewItem1) holder.itemRoot).setOnDragEventListener(
                new MyDoctorSwipeItemListener(this,Objects.requireNonNull((DragListViewItem1) holder.itemRoot),item,holder,index));
    }

    @Override
    protected View newView(int index, View view, ViewGroup parent) {
        //布局加载并完成viewHolder的初始化
        ViewHolder holder = new ViewHolder();
        view  = inflater.inflate(R.layout.mydoctor_item, null);
        holder.acceptButton = (Button) view.findViewById(R.id.tv_connect_access);
        holder.refuseButton = (Button) view.findViewById(R.id.tv_connect_refused);
        // unconnectedLayout and connectedLayout are mutually exclusive: each branch of bindView
        // shows one and hides the other.
        holder.unconnectedLayout = (LinearLayout) view.findViewById(R.id.rl_weiguanlian);
        holder.connectedLayout = (LinearLayout) view.findViewById(R.id.rl_yiguanlian);
        holder.stateText = (TextView) view.findViewById(R.id.tv_connectstate);
        holder.adviceText = (TextView) view.findViewById(R.id.tv_haveadvice);
        holder.avatarImage = (ImageView) view.findViewById(R.id.iv_faceimage);
        holder.hospitalText = (TextView) view.findViewById(R.id.tv_hospital);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.positionText = (TextView) view.findViewById(R.id.tv_position);
        holder.deleteText = (TextView) view.findViewById(R.id.tv_delete);
        holder.deleteLayout = (LinearLayout) view.findViewById(R.id.lv_delete);
        // bindView casts itemRoot to DragListViewItem1, so the layout's root view must be that
        // type or binding throws ClassCastException.
        holder.itemRoot =  view;
        view.setTag(holder);
        return view;
    }
    /**
     * Sets the public listener field, which callers can also assign directly.
     */
    public void setListener(DoctorActionListener listener) {
        this.listener = listener;
    }
}
