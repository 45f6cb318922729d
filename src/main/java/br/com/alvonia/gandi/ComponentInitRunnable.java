package br.com.alvonia.gandi;

class ComponentInitRunnable implements Runnable {

	final GandiImpl owner;
	
	ComponentInitRunnable( GandiImpl pOwner ){
		super();
		owner = pOwner;
	}

	@Override
	public void run() {

		// Locking on owner publishes m_oMoVOIBinder to threads that also synchronize on owner.
		synchronized( owner ){
			owner.m_oMoVOIBinder = new PackageAuthBinder( owner.m_context );
		}
		
	}

}
