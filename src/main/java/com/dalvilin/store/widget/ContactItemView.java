/*
 * Builds a list row with an avatar, a name and an unread-count badge by inflating a layout into
 * itself, and fills the avatar and name from XML attributes when it is constructed. Callers then
 * drive the badge through the three public methods, which set its text and its visibility
 * separately.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;

public class ContactItemView extends LinearLayout{

    private TextView unreadCountView;

    public ContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ContactItemView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * The name is read from styleable index 1 and the avatar from index 0. The array is recycled
     * before the views are looked up, so every attribute has to be read first. With no avatar
     * attribute, the layout's own image stays.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactItemView);
        String name = a.getString(1);
        Drawable avatar = a.getDrawable(0);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.em_widget_contact_item, this);
        ImageView imageView = (ImageView) findViewById(R.id.avatar);
        unreadCountView = (TextView) findViewById(R.id.unread_msg_number);
        TextView nameTextview = (TextView) findViewById(R.id.name);

        if (avatar != null) {
            imageView.setImageDrawable(avatar);
        }

        nameTextview.setText(name);
    }
    
    /**
     * Only the text changes; the badge appears or disappears only through showUnreadCount and
     * hideUnreadCount. Zero is shown as "0".
     */
    public void setUnreadCount(int count){
        unreadCountView.setText(String.valueOf(count));
    }

    
    public void showUnreadCount(){
        unreadCountView.setVisibility(View.VISIBLE);
    }
    
    
    /**
     * INVISIBLE keeps the badge's space in the layout, unlike GONE.
     */
    public void hideUnreadCount(){
        unreadCountView.setVisibility(View.INVISIBLE);
    }
}
