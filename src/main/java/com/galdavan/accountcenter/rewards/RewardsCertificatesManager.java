/*
 * Caches the rewards certificate lists and turns bus traffic into two plain events.
 * requestRewardsCertificates posts a request built by RequestFactory. When a
 * GetRewardsCertificateResponse later arrives on the bus, it is split into three fresh lists that
 * replace the old ones, and then RewardsCertificateDataUpdatedEvent is posted. A
 * GetRewardsCertificateError only produces RewardsCertificateDataErrorEvent. Readers should fetch
 * the lists again after each update event.
 */
package com.galdavan.accountcenter.rewards;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsCertificateError;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds the user's rewards certificates, sorted into available, redeemed and expired lists, from
 * the last certificate response on the bus. A certificate is redeemed when its redeem indicator is
 * "Y"; otherwise it is available until the end of its expire date's instant, and expired after.
 */
public class RewardsCertificatesManager {

    private static final String REDEEMED_INDICATOR = "Y";

    @Inject
    Bus bus;
    @Inject
    RequestFactory requestFactory;

    /**
     * Set by the first response and never cleared; an error leaves it unchanged.
     */
    private boolean receivedResponse = false;
    /**
     * The lists start empty, so the getters return empty lists rather than null before any
     * response.
     */
    private List<RewardsCertificate> availableRewardsCertificates = new ArrayList<RewardsCertificate>();
    private List<RewardsCertificate> redeemedRewardsCertificates = new ArrayList<RewardsCertificate>();
    private List<RewardsCertificate> expiredRewardsCertificates = new ArrayList<RewardsCertificate>();

    public RewardsCertificatesManager() {
        // Injection must run before register, since bus is null until then.
        Injector.inject(this);
        bus.register(this);
    }

    public boolean hasReceivedResponse() {
        return receivedResponse;
    }

    /**
     * The answer comes back on the bus as a RewardsCertificateDataUpdatedEvent or a
     * RewardsCertificateDataErrorEvent.
     */
    public void requestRewardsCertificates() {
        bus.post(requestFactory.create(GetRewardsCertificateRequest.class));
    }

    /**
     * Returns the internal list itself; the next sort replaces the list rather than changing it,
     * so a held reference keeps the older contents.
     */
    public List<RewardsCertificate> getAvailableRewardsCertificates() {
        return availableRewardsCertificates;
    }

    public List<RewardsCertificate> getRedeemedRewardsCertificates() {
        return redeemedRewardsCertificates;
    }

    public List<RewardsCertificate> getExpiredRewardsCertificates() {
        return expiredRewardsCertificates;
    }

    @Subscribe
    public void onGetRewardsCertificateResponse(GetRewardsCertificateResponse response) {
        List<RewardsCertificate> certificates = null;
        // A missing response or rewards part counts as no certificates: all three lists become
        // empty, and the update event is still posted.
        if (response.getResponse() != null && response.getResponse().getMosaicRewards() != null) {
            certificates = response.getResponse().getMosaicRewards().getRewardsCertificateList();
        }
        sortCertificates(certificates);
        // Set before posting, so subscribers to the update event already see hasReceivedResponse
        // as true.
        receivedResponse = true;
        bus.post(new RewardsCertificateDataUpdatedEvent());
    }

    @Subscribe
    public void onGetRewardsCertificateError(GetRewardsCertificateError error) {
        bus.post(new RewardsCertificateDataErrorEvent());
    }

    private void sortCertificates(List<RewardsCertificate> certificates) {
        List<RewardsCertificate> available = new ArrayList<RewardsCertificate>();
        List<RewardsCertificate> redeemed = new ArrayList<RewardsCertificate>();
        List<RewardsCertificate> expired = new ArrayList<RewardsCertificate>();
        if (certificates != null) {
            Date now = new Date();
            for (RewardsCertificate certificate : certificates) {
                // Redeemed is tested first, so a redeemed certificate that is past its expire date
                // still goes to redeemed.
                if (REDEEMED_INDICATOR.equals(certificate.getRedeemInd())) {
                    redeemed.add(certificate);
                } else if (certificate.getExpireDate() != null && !certificate.getExpireDate().before(now)) {
                    available.add(certificate);
                } else {
                    expired.add(certificate);
                }
            }
        }
        // The fields are reassigned only after sorting finishes, so no getter ever returns a
        // partly filled list.
        availableRewardsCertificates = available;
        redeemedRewardsCertificates = redeemed;
        expiredRewardsCertificates = expired;
    }
}
