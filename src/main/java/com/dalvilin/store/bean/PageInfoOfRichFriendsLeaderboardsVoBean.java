/*
 * Carries one page of the friends leaderboard: paging flags plus entries with id, avatar, name and
 * a yunFuBao value, all empty strings by default.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

/** * 今日排行榜 */
public class PageInfoOfRichFriendsLeaderboardsVoBean {
	public int pageNum = 0;
	public int pageSize = 0;
	/**
	 * nextPage is text rather than an int, and it stays an empty string until assigned.
	 */
	public String nextPage = "";
	public boolean hasNextPage = false;
	public boolean hasPreviousPage = false; 
	public boolean isFirstPage = false;
	public boolean isLastPage = false;      
	public ArrayList<PageInfoOfRichFriendsLeaderboardsVo> list = new ArrayList<PageInfoOfRichFriendsLeaderboardsVo>();

	public static class PageInfoOfRichFriendsLeaderboardsVo{
		public String accountId = ""; 		  //好友ID
		public String accountImgUrl = "";     // 好友头像地址
		public String accountName = "";       // 好友昵称
		public String yunFuBao = "";          // 好友云付宝
	
		
	}



	
}
