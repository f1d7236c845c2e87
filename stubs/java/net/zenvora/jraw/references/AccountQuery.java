// Stand-in for JRAW's AccountQuery: the answer about an account.
package net.zenvora.jraw.references;

import net.zenvora.jraw.models.Account;

public final class AccountQuery {
    private final Account account;

    AccountQuery(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
