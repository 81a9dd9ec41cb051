/*
 * Builds the home page module list. Each row has a title, a subtitle, an optional promotion banner
 * and up to two rows of sub module tiles. onBindViewHolder first normalises the module's sub
 * module list in place: it drops an odd last entry, and for six or eight entries it trims image
 * lists. It then walks the entries with a running image count, placing each tile in the first row
 * while the count is at most four and in the second row after that. createLeftRowItem and
 * createRightRowItem build the tile for one entry, and every tap goes through
 * NavigationUtils.navigate with that entry's type and keyData.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.mainpage.MainPageModuleBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;

import java.util.ArrayList;

public class MainPageModuleAdapter extends
        android.support.v7.widget.RecyclerView.Adapter<MainPageModuleAdapter.MainPageModuleViewHolder> {

    /**
     * Holds references to the caller's module beans. The trimming in onBindViewHolder changes
     * those bean objects themselves, so the changes persist into later binds.
     */
    private ArrayList<MainPageModuleBean.IndexModuleVo> modules = new ArrayList<>();
    private Activity activity;

    public MainPageModuleAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears and then copies, so each call replaces what was shown and rebinds every row.
     */
    public void setModules(ArrayList<MainPageModuleBean.IndexModuleVo> list) {
        modules.clear();
        modules.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MainPageModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainPageModuleViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_main_page_module_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MainPageModuleViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Tiles are rebuilt from scratch on each bind, so a recycled holder's old tiles must be
        // removed first.
        holder.leftRow.removeAllViews();
        holder.rightRow.removeAllViews();
        // Any exception while binding is caught and printed, so a malformed module leaves the row
        // partly filled instead of crashing the list.
        try {
            final MainPageModuleBean.IndexModuleVo module = modules.get(position);
            holder.adTitleText.setText(module.title);
            holder.adInfoText.setText(module.subTitle);
            if (module.promotion == null) {
                // With no promotion, both the image and the click listener are cleared, so a
                // recycled holder neither shows nor opens the previous module's banner.
                holder.bannerView.setImageDrawable(null);
                holder.bannerView.setOnClickListener(null);
            } else {
                ImageUtils2.displayImage(activity, holder.bannerView, module.promotion.imgUrl);
                holder.bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads module.promotion when it is tapped, not when it is
                        // bound.
                        NavigationUtils.navigate(activity, module.promotion.type, module.promotion.keyData);
                    }
                });
            }
            if (module != null && module.subModuleList != null) {
                // Sub modules are laid out in pairs; an odd trailing one is dropped
                if (module.subModuleList.size() % 2 != 0) {
                    // This removes from the bean's own list. After the first bind the list is
                    // even, so later binds of the same module remove nothing more.
                    module.subModuleList.remove(module.subModuleList.size() - 1);
                }
                final ArrayList<MainPageModuleBean.SubModuleVo> list = module.subModuleList;
                int size = list.size();
                if (size != 0) {
                    // Only sizes 2, 4, 6 and 8 set row visibility. Any other even size, such as
                    // 10, leaves both rows as the recycled holder had them, and its entries are
                    // still laid out by the loop below.
                    if (size == 2) {
                        holder.leftRow.setVisibility(View.VISIBLE);
                        holder.rightRow.setVisibility(View.GONE);
                    } else if (size == 4) {
                        holder.leftRow.setVisibility(View.VISIBLE);
                        holder.rightRow.setVisibility(View.VISIBLE);
                    } else if (size == 6) {
                        holder.leftRow.setVisibility(View.VISIBLE);
                        holder.rightRow.setVisibility(View.VISIBLE);
                        // Every sub module after the first two with more than one image loses
                        // its last image. If all six had two images, the counts become
                        // 2+2+1+1+1+1 = 8, which is four per row.
                        for (int i = 0; i < list.size(); i++) {
                            // The trim is again made on the bean, so a second bind finds single
                            // images here and removes nothing.
                            if (i > 1 && module.subModuleList.get(i).imgUrlList.size() > 1) {
                                module.subModuleList.get(i).imgUrlList.remove(
                                        module.subModuleList.get(i).imgUrlList.size() - 1);
                            }
                        }
                    } else if (size == 8) {
                        holder.leftRow.setVisibility(View.VISIBLE);
                        holder.rightRow.setVisibility(View.VISIBLE);
                        // Every sub module with more than one image loses its last image. Eight
                        // sub modules with two images each become eight single images, split 4 and 4.
                        for (int i = 0; i < list.size(); i++) {
                            if (module.subModuleList.get(i).imgUrlList.size() > 1) {
                                module.subModuleList.get(i).imgUrlList.remove(
                                        module.subModuleList.get(i).imgUrlList.size() - 1);
                            }
                        }
                    }
                } else {
                    holder.leftRow.setVisibility(View.GONE);
                    holder.rightRow.setVisibility(View.GONE);
                }
            } else {
                holder.leftRow.setVisibility(View.GONE);
                holder.rightRow.setVisibility(View.GONE);
                // Returning here leaves only the title, subtitle and banner bound for a module
                // with no sub module list.
                return;
            }
            // Each row holds up to four images; the rest go to the second row
            int count = 0;
            // count is the running total of images up to and including entry i, so an entry goes
            // to the first row if it ends at or before the fourth image. With four entries of two
            // images each, the totals are 2, 4, 6 and 8: the first two go left and the last two go
            // right. After the six-entry trim the totals are 2, 4, 5, 6, 7 and 8, so two entries
            // go left and four go right.
            for (int i = 0; i < module.subModuleList.size(); i++) {
                count += module.subModuleList.get(i).imgUrlList.size();
                if (count <= 4) {
                    // An entry whose image list has neither one nor two images gets a null view
                    // and is skipped, but its images have already been added to count.
                    View view = createLeftRowItem(module, holder, i);
                    if (view != null) {
                        holder.leftRow.addView(view);
                        // A divider follows each tile except the one that brings the first row to
                        // exactly four images. In the four-entry example, only the tile ending at
                        // total 2 gets a divider.
                        if (count != 4) {
                            holder.leftRow.addView(LayoutInflater.from(activity).inflate(
                                    R.layout.item_main_page_module_child_line, holder.leftRow, false));
                        } else {
                            holder.leftRow.invalidate();
                        }
                    }
                } else {
                    View view = createRightRowItem(module, holder, i);
                    if (view != null) {
                        holder.rightRow.addView(view);
                        // The second row works the same way, with eight as the total that ends it
                        // without a divider; if the total skips past 8, every tile in that row is
                        // followed by a divider.
                        if (count != 8) {
                            holder.rightRow.addView(LayoutInflater.from(activity).inflate(
                                    R.layout.item_main_page_module_child_line, holder.leftRow, false));
                        } else {
                            holder.rightRow.invalidate();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one tile for the entry at index. holder.leftRow is passed only as the parent for
     * layout params, and the view is not attached. One image uses the type1 layout with a
     * clickable RelativeLayout. Two images use the type2 layout, showing the second image in
     * ivPic2 and a clickable LinearLayout. Both kinds then get the first image, the title and the
     * subtitle. Any other image count returns null. Each URL gets "-catesmall" appended before
     * loading.
     */
    private View createLeftRowItem(final MainPageModuleBean.IndexModuleVo module,
                                   final MainPageModuleViewHolder holder, final int index) {
        View leftItemView = null;
        if (module.subModuleList.get(index).imgUrlList.size() == 1) {
            leftItemView = LayoutInflater.from(activity).inflate(
                    R.layout.item_main_page_module_child_type1, holder.leftRow, false);
            RelativeLayout layout = (RelativeLayout) leftItemView.findViewById(R.id.rltItem);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up again by index when tapped, so navigation uses
                    // whatever the list holds at that index at that moment.
                    NavigationUtils.navigate(activity, module.subModuleList.get(index).type,
                            module.subModuleList.get(index).keyData);
                }
            });
        } else if (module.subModuleList.get(index).imgUrlList.size() == 2) {
            leftItemView = LayoutInflater.from(activity).inflate(
                    R.layout.item_main_page_module_child_type2, holder.leftRow, false);
            ImageView rightImageView = (ImageView) leftItemView.findViewById(R.id.ivPic2);
            ImageUtils2.displayImage(activity, rightImageView,
                    module.subModuleList.get(index).imgUrlList.get(1) + "-catesmall");
            LinearLayout layout = (LinearLayout) leftItemView.findViewById(R.id.lltItem);
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NavigationUtils.navigate(activity, module.subModuleList.get(index).type,
                            module.subModuleList.get(index).keyData);
                }
            });
        }
        if (leftItemView != null) {
            ImageView bigImageView = (ImageView) leftItemView.findViewById(R.id.ivPic1);
            ImageUtils2.displayImage(activity, bigImageView,
                    module.subModuleList.get(index).imgUrlList.get(0) + "-catesmall");
            TextView titleText = (TextView) leftItemView.findViewById(R.id.tvName1);
            titleText.setText(module.subModuleList.get(index).title);
            TextView infoText = (TextView) leftItemView.findViewById(R.id.tvInfo1);
            infoText.setText(module.subModuleList.get(index).subTitle);
        }
        return leftItemView;
    }

    /**
     * Builds a tile the same way createLeftRowItem does, except that layout params come from
     * holder.rightRow.
     */
    private View createRightRowItem(final MainPageModuleBean.IndexModuleVo module,
                                    final MainPageModuleViewHolder holder, final int index) {
        View leftItemView = null;
        if (module.subModuleList.get(index).imgUrlList.size() == 1) {
            leftItemView = LayoutInflater.from(activity).inflate(
                    R.layout.item_main_page_module_child_type1, holder.rightRow, false);
            RelativeLayout layout = (RelativeLayout) leftItemView.findViewById(R.id.rltItem);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.navigate(activity, module.subModuleList.get(index).type,
                            module.subModuleList.get(index).keyData);
                }
            });
        } else if (module.subModuleList.get(index).imgUrlList.size() == 2) {
            leftItemView = LayoutInflater.from(activity).inflate(
                    R.layout.item_main_page_module_child_type2, holder.rightRow, false);
            ImageView rightImageView = (ImageView) leftItemView.findViewById(R.id.ivPic2);
            ImageUtils2.displayImage(activity, rightImageView,
                    module.subModuleList.get(index).imgUrlList.get(1) + "-catesmall");
            LinearLayout layout = (LinearLayout) leftItemView.findViewById(R.id.lltItem);
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NavigationUtils.navigate(activity, module.subModuleList.get(index).type,
                            module.subModuleList.get(index).keyData);
                }
            });
        }
        if (leftItemView != null) {
            ImageView bigImageView = (ImageView) leftItemView.findViewById(R.id.ivPic1);
            ImageUtils2.displayImage(activity, bigImageView,
                    module.subModuleList.get(index).imgUrlList.get(0) + "-catesmall");
            TextView titleText = (TextView) leftItemView.findViewById(R.id.tvName1);
            titleText.setText(module.subModuleList.get(index).title);
            TextView infoText = (TextView) leftItemView.findViewById(R.id.tvInfo1);
            infoText.setText(module.subModuleList.get(index).subTitle);
        }
        return leftItemView;
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    public class MainPageModuleViewHolder extends
            android.support.v7.widget.RecyclerView.ViewHolder {

        ImageView bannerView;
        TextView adTitleText;
        TextView adInfoText;
        /**
         * leftRow takes the tiles whose running image total is at most four, and rightRow takes
         * the rest.
         */
        LinearLayout leftRow;
        LinearLayout rightRow;

        public MainPageModuleViewHolder(View itemView) {
            super(itemView);
            bannerView = (ImageView) itemView.findViewById(R.id.ivBanner);
            adTitleText = (TextView) itemView.findViewById(R.id.tvAdTitle);
            adInfoText = (TextView) itemView.findViewById(R.id.tvAdInfo);
            leftRow = (LinearLayout) itemView.findViewById(R.id.lltRoot1);
            rightRow = (LinearLayout) itemView.findViewById(R.id.lltRoot2);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
