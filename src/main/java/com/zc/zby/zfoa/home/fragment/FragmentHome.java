/*
 * Takes the module list from the app's config strategy. It copies each module's icon, label,
 * unread flag and count into a tile model for the grid adapter. The original list is kept so a tap
 * can find its module by position. Tiles and mModules share the same index order, which is what
 * lets a tap at position n open the class of module n. initData fills the adapter that initViews
 * creates, so it needs initViews to have run.
 */
package com.zc.zby.zfoa.home.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.base.BaseFragment;
import com.zc.zby.zfoa.home.adapter.SendFileAdapter;
import com.zc.zby.zfoa.model.HomeItemModule;
import com.zc.zby.zfoa.model.HomeModuleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the channel's modules (configStrategy.homeModuleList) as tiles. A tile opens its
 * clazz with the module under Constants.BUNDILE_KEY_DATA.
 */
public class FragmentHome extends BaseFragment {

    private SendFileAdapter mAdapter;
    /**
     * Kept in the same order as the adapter's tiles; set in initData and read on every tap.
     */
    private List<HomeItemModule> mModules;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_home_module);
        // Three tiles per row; for example, seven modules fill two full rows plus one tile on a
        // third.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new SendFileAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mModules directly, because the tiles were added in the same
                // order.
                HomeItemModule item = mModules.get(position);
                Intent intent = new Intent(getActivity(), item.getClazz());
                // The whole module is sent as the extra, so HomeItemModule must be a type putExtra
                // accepts.
                intent.putExtra(Constants.BUNDILE_KEY_DATA, item);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initData() {
        mModules = BaseApplication.configStrategy.homeModuleList();
        List<HomeModuleModel> tiles = new ArrayList<>();
        for (HomeItemModule module : mModules) {
            HomeModuleModel tile = new HomeModuleModel();
            tile.iconId = module.getIconId();
            tile.moduleString = module.getModuleString();
            tile.isShowUnread = module.isShowUnread();
            tile.num = module.getNum();
            tiles.add(tile);
        }
        // Clearing before adding keeps a second initData call from doubling the tiles.
        mAdapter.clear();
        mAdapter.addAll(tiles);
    }
}
