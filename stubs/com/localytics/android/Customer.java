package com.localytics.android;

/**
 * Stand-in for Localytics' customer: its id, set through the builder.
 */
public class Customer {

	private String customerId;

	public static class Builder {

		private final Customer customer = new Customer();

		public Builder setCustomerId(String customerId) {
			customer.customerId = customerId;
			return this;
		}

		public Customer build() {
			return customer;
		}
	}

	@Override
	public String toString() {
		return customerId;
	}
}
