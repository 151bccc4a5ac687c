/*
 * Holds one page of repayment entries plus a page-count value, as two plain properties with paired
 * setters and getters. Every value is kept as a String exactly as handed to its setter, including
 * counts, amounts and times. Nothing is parsed, checked or derived, so callers convert numbers
 * themselves and must expect null for anything never set. The nested ListEntity describes a single
 * entry and is the only type here that implements Serializable.
 */
package cn.selnevik.m.respEntity;

import java.io.Serializable;
import java.util.List;

public class SelfRepayMentList {

	/**
	 * Page count kept as text; a non-numeric or null value reaches the caller unchanged, so
	 * parsing and its failure handling belong to the caller.
	 */
	private String totalPage;

	/**
	 * Entries of the current page; null, not an empty list, until setList is called.
	 */
	private List<ListEntity> list;

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * Stores the caller's list reference itself, not a copy, so later changes the caller makes to
	 * that list show through getList.
	 */
	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public String getTotalPage() {
		return totalPage;
	}

	/**
	 * Returns the stored reference, so adding or removing entries through it changes what this
	 * object holds.
	 */
	public List<ListEntity> getList() {
		return list;
	}

	/**
	 * One repayment entry whose 21 fields each have a plain setter and getter and are independent
	 * of one another, so any subset may be filled while the rest stay null. Being Serializable
	 * lets an entry be handed on by itself where a Serializable value is required, even though the
	 * page wrapper around it is not.
	 */
	public static class ListEntity implements Serializable {
		private String account;
		private String repOrder;
		private String repaymentAccount;
		/**
		 * Times and money values in this entry, like every other field, are unparsed Strings;
		 * comparing or summing them needs conversion by the caller first.
		 */
		private String repaymentTime;
		
		private String repaymentYesaccount;
		private String addtime;
		private String addip;
		private String forfeit;
		private String lateInterest;
		private String reminderFee;
		private String capital;
		private String interest;
		private String scales;
		private String isday;

		private String id;
		private String borrowId;
		private String borrowName;
		private String timeLimit;
		private String lateDays;
		private String status;
		private String webstatus;
		
		public void setTimeLimit(String timeLimit) {
			this.timeLimit = timeLimit;
		}
		
		public void setLateDays(String lateDays) {
			this.lateDays = lateDays;
		}
		public void setIsday(String isday) {
			this.isday = isday;
		}
		

		public void setStatus(String status) {
			this.status = status;
		}
		

		public void setScales(String scales) {
			this.scales = scales;
		}

		

		

		public void setRepOrder(String repOrder) {
			this.repOrder = repOrder;
		}

		public void setAddip(String addip) {
			this.addip = addip;
		}

		public void setRepaymentAccount(String repaymentAccount) {
			this.repaymentAccount = repaymentAccount;
		}

		public void setRepaymentTime(String repaymentTime) {
			this.repaymentTime = repaymentTime;
		}

		

		public void setCapital(String capital) {
			this.capital = capital;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setReminderFee(String reminderFee) {
			this.reminderFee = reminderFee;
		}

		

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public void setBorrowName(String borrowName) {
			this.borrowName = borrowName;
		}

		public void setBorrowId(String borrowId) {
			this.borrowId = borrowId;
		}

		public void setInterest(String interest) {
			this.interest = interest;
		}

		public void setWebstatus(String webstatus) {
			this.webstatus = webstatus;
		}

		public void setRepaymentYesaccount(String repaymentYesaccount) {
			this.repaymentYesaccount = repaymentYesaccount;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setForfeit(String forfeit) {
			this.forfeit = forfeit;
		}

		public void setLateInterest(String lateInterest) {
			this.lateInterest = lateInterest;
		}

		
		public String getTimeLimit() {
			return timeLimit;
		}

		public String getLateDays() {
			return lateDays;
		}

		public String getIsday() {
			return isday;
		}

		public String getStatus() {
			return status;
		}

		public String getScales() {
			return scales;
		}

		

		

		public String getRepOrder() {
			return repOrder;
		}

		public String getAddip() {
			return addip;
		}

		public String getRepaymentAccount() {
			return repaymentAccount;
		}

		public String getRepaymentTime() {
			return repaymentTime;
		}



		public String getCapital() {
			return capital;
		}

		public String getId() {
			return id;
		}

		public String getReminderFee() {
			return reminderFee;
		}


		public String getAddtime() {
			return addtime;
		}

		public String getBorrowName() {
			return borrowName;
		}

		public String getBorrowId() {
			return borrowId;
		}

		public String getInterest() {
			return interest;
		}

		public String getWebstatus() {
			return webstatus;
		}

		public String getRepaymentYesaccount() {
			return repaymentYesaccount;
		}

		public String getAccount() {
			return account;
		}

		public String getForfeit() {
			return forfeit;
		}

		public String getLateInterest() {
			return lateInterest;
		}

		

	}
}
