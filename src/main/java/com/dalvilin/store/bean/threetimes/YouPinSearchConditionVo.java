/*
 * Builds JSON parameters for a product search request in two ways. The outer class takes category,
 * page, sort rule and title through its constructor, and toJson writes all four into a JSONObject
 * whether they are empty or not. The nested Builder collects the same fields plus a sort direction
 * through chained add calls, and build returns JSON text that leaves out every empty string and
 * every zero number.
 */
package com.dalvilin.store.bean.threetimes;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class YouPinSearchConditionVo
{
    private static final String TAG = "YouPinSearchConditionVo";
    public String categoryId = "";
    public int pageNum = 1;
    public String sort = "";
    public int sortRule = 1;
    public String title = "";

    public YouPinSearchConditionVo(String categoryId, int pageNum, int sortRule, String title)
    {
        this.categoryId = categoryId;
        this.pageNum = pageNum;
        this.sortRule = sortRule;
        this.title = title;
    }

    /**
     * Returns a new empty object; none of the fields are written into it.
     */
    public JSONObject getInitJson()
    {
        JSONObject param = new JSONObject();
        return param;
    }

    public JSONObject toJson()
    {
        // sort is not included here; the other four fields go in unconditionally, so an empty
        // title appears as "".
        JSONObject param = new JSONObject();
        try
        {
            param.put("categoryId", categoryId);
            param.put("pageNum", pageNum);
            param.put("sortRule", sortRule);
            param.put("title", title);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return param;
    }

    public static class Builder
    {
        /**
         * Ascending and descending values to pass to addSort.
         */
        public static final String UP = "asc";
        public static final String DOWN = "desc";
        public String categoryId = "";
        /**
         * These zero defaults, unlike the outer class's page 1 and rule 1, mean "leave out" to
         * build.
         */
        public int pageNum = 0;
        public String sort = "";
        public int sortRule = 0;
        public String title = "";

        public Builder addCategoryId(String categoryId)
        {
            this.categoryId = categoryId;
            return this;
        }

        public Builder addPageNum(int pageNum)
        {
            this.pageNum = pageNum;
            return this;
        }

        /**
         * @param sort desc asc
         */
        public Builder addSort(String sort)
        {
            this.sort = sort;
            return this;
        }

        public Builder addSortRule(int sortRule)
        {
            this.sortRule = sortRule;
            return this;
        }

        public Builder addTitle(String title)
        {
            this.title = title;
            return this;
        }

        /**
         * Example: new Builder().addPageNum(2).addTitle("").build() yields {"pageNum":2}, since
         * empty strings and zeros are skipped. The string fields must be non-null because isEmpty
         * is called on each.
         */
        public String build()
        {
            JSONObject param = new JSONObject();

            try
            {
                if (!title.isEmpty())
                {
                    param.put("title", title);
                }

                if (!sort.isEmpty())
                {
                    param.put("sort", sort);
                }

                if (pageNum != 0)
                {
                    param.put("pageNum", pageNum);
                }

                if (sortRule != 0)
                {
                    param.put("sortRule", sortRule);
                }

                if (!categoryId.isEmpty())
                {
                    param.put("categoryId", categoryId);
                }
            } catch (JSONException e)
            {
                // On a JSONException, the partly filled object is still logged and returned.
                e.printStackTrace();
            }
            Log.d(TAG, "build: "+param.toString());
            return param.toString();
        }
    }
}
