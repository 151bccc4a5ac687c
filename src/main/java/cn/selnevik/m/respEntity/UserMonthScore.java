/*
 * Holds two totals as Strings with plain accessors; neither is computed from the other, and both
 * read as null until set.
 */
package cn.selnevik.m.respEntity;

public class UserMonthScore {

	private String totalAmount;

	private String monthTotal;

	public String getMonthTotal() {
		return monthTotal;
	}

	public void setMonthTotal(String monthTotal) {
		this.monthTotal = monthTotal;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
}
