/*
 * Lists the user's bound devices with a type label, a device name and an unbind control. newView
 * inflates my_device_item into a ViewHolder tag. bindView maps the numeric device type to a label,
 * writes the name, and gives the unbind text a click listener that carries the row index. Callers
 * register an OnUnbindListener through setListener to receive positions.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.MyDevice;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 说    明：“我的设备”列表数据适配器
 */
public class MyDeviceAdapter extends BaseListAdapter<MyDevice, MyDeviceAdapter.ViewHolder> {



    /** 解绑点击事件监听器 */
    public OnUnbindListener listener;
    /** 图片显示设置 */
    private DisplayImageOptions imageOptions;
    /** 设备类型列表 */
    private final String[] typeNames = new String[]{"平衡仪","肺功能仪","运动手环"};



    class ViewHolder {
        TextView typeText;
        /** 名称文本显示控件 */
        TextView nameText;
        TextView unbindText;
        /** 外层项容器元素 */
        View itemRoot;
    }

    @Override
    protected void bindView(int index, MyDevice item, ViewHolder holder) {
        String name = "";
        // Types 0, 1 and 2 pick the matching entry of typeNames. Any other value leaves name
        // empty, so the label is cleared.
        switch (item.getDeviceType()){
            case 0:
                name=typeNames[0];
                break;
            case 1:
                name=typeNames[1];
                break;
            case 2:
                name=typeNames[2];
                break;
        }
        //显示设备类型文本
        holder.typeText.setText(name);
        //显示设备名称文本
        holder.nameText.setText(item.getDeviceName());
        // A new listener is built on each bind, so the index it holds matches the row's current
        // position.
        holder.unbindText.setOnClickListener(new MyDeviceItemClickListener(this,index));
    }

    @Override
    protected View newView(int index, View view, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        //布局加载并完成viewHolder的初始化
        view  = inflater.inflate(R.layout.my_device_item, null);
        //完成label名称文本控件
        viewHolder.nameText=(TextView) view.findViewById(R.id.tv_name);
        //完成解绑文本控件
        viewHolder.unbindText=(TextView) view.findViewById(R.id.tv_unbind);
        //完成设备类型的文本控件
        viewHolder.typeText=(TextView) view.findViewById(R.id.tv_type);
        // The row root is kept so bindView can reach the whole item.
        viewHolder.itemRoot=view;
        view.setTag(viewHolder);
        return view;
    }

    public MyDeviceAdapter(Context context) {
        super(context);
    }

    /**
     * 功  能: “我的设备”解绑监听器
     */
    public interface OnUnbindListener{
        /**
         * Receives the list position of the row whose unbind control was tapped.
         */
        void onUnbind(int position);
    }


    public OnUnbindListener getListener() {
        return listener;
    }

    public void setListener(OnUnbindListener listener) {
        this.listener = listener;
    }
}
