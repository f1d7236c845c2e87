// Stand-in for JRAW's SelfUserReference: the logged-in user's account and subreddits.
package net.zenvora.jraw.references;

import net.zenvora.jraw.JrawUtils;
import net.zenvora.jraw.RedditClient;
import net.zenvora.jraw.models.Account;
import net.zenvora.jraw.models.Subreddit;
import net.zenvora.jraw.pagination.BarebonesPaginator;

public final class SelfUserReference {
    private final RedditClient reddit;

    public SelfUserReference(RedditClient reddit) {
        this.reddit = reddit;
    }

    /** GET /api/v1/me. */
    public AccountQuery query() {
        Account account = reddit.request(reddit.requestStub().path("/api/v1/me").build())
                .deserializeWith(JrawUtils.moshi.adapter(Account.class));
        return new AccountQuery(account);
    }

    /** The user's subreddits of one kind: "subscriber", "contributor" or "moderator". */
    public BarebonesPaginator.Builder<Subreddit> subreddits(String where) {
        return new BarebonesPaginator.Builder<>(reddit, "/subreddits/mine/" + where, Subreddit.class);
    }
}
