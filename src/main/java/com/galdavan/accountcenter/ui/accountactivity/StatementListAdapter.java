/*
 * RecyclerView adapter over a list of statements. Each bound row shows the reformatted statement
 * date, recoloured when the plugin's style configuration sets a label colour, and its click passes
 * the statement and the name from getFileName to the handler. A null list shows no rows, and
 * setDataList swaps the list.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.account.statements.Statement;
import com.galdavan.accountcenter.utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * One row per statement, labelled with its statement date. A tap hands the statement and the name
 * of its local PDF file to the StatementContentRequestHandler.
 */
public class StatementListAdapter extends RecyclerView.Adapter<StatementListAdapter.ViewHolder> {

    @Inject
    protected ADSNACPlugin plugin;

    private final Context context;
    private final StatementContentRequestHandler handler;
    private List<Statement> dataList;

    public StatementListAdapter(Context context, List<Statement> dataList, StatementContentRequestHandler handler) {
        Injector.inject(this);
        this.context = context;
        this.dataList = dataList;
        this.handler = handler;
    }

    /**
     * Only replaces the reference; this method sends no change notification to the RecyclerView.
     */
    public void setDataList(List<Statement> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.ads_item_statement, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind installs a new listener capturing this position's statement, so a recycled
        // holder never opens the statement it showed before.
        final Statement statement = dataList.get(position);
        holder.label.setText(formatStatementDate(statement.getStatementDate()));
        // The colour changes only when both the style configuration and its colour are present;
        // otherwise the layout's own colour is left.
        if (plugin.getStyleConfiguration() != null && plugin.getStyleConfiguration().getFormLabelFieldTextColor() != null) {
            holder.label.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handleContentRequest(statement, getFileName(statement));
            }
        });
    }

    /**
     * Statement dates arrive as yyyy-MM-dd; anything else is shown as received.
     */
    private String formatStatementDate(String statementDate) {
        if (statementDate == null) {
            return "";
        }
        // The input is parsed with Locale.US so the numeric pattern reads the same everywhere,
        // while the output uses the device locale for the month name.
        try {
            return new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(statementDate));
        } catch (ParseException e) {
            // Reached only when the start of the text cannot be parsed; parse(String) ignores
            // anything after a valid leading date.
            return statementDate;
        }
    }

    /**
     * A name unique to the statement, safe as a file name.
     */
    static String getFileName(Statement statement) {
        String name = "statement_" + statement.getTid() + "_" + statement.getStatementRunDate();
        // Every character other than letters, digits, underscore and hyphen becomes an underscore:
        // tid "A 7" with run date "3/5" gives "statement_A_7_3_5.pdf". A null value appears as
        // "null".
        return name.replaceAll("[^A-Za-z0-9_-]", "_") + ".pdf";
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.adsnac_statement_row_label);
        }
    }
}
