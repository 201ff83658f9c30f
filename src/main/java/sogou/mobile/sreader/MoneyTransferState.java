package sogou.mobile.sreader;

/**
* Describes the current state in process of sending money to reader client.
*/
public enum MoneyTransferState {

	MONEY_TRANSFER_NOT_STARTED(0),
	BROWSER_TRIED_GET_MONEY_BUT_FAILED(1),
	BROWSER_GOT_MONEY(2),
	MONEY_ADDED(3);

	int value;

	MoneyTransferState(int value) {
		this.value = value;
	}

	/**
	 * Returns the number, for example "2" for BROWSER_GOT_MONEY.
	 */
	public String toString() {
		return Integer.toString(value);
	}
	
	public int getValue() {
		return value;
	}

	/**
	 * Indexes values() by the stored number, so each value must equal its ordinal, 0 to 3.
	 * Out-of-range input gives MONEY_TRANSFER_NOT_STARTED.
	 */
	public static MoneyTransferState fromValue(int value) {
		return value < 0 || value >= MoneyTransferState.values().length ? 
				MONEY_TRANSFER_NOT_STARTED :
				MoneyTransferState.values()[value];
	}
}
