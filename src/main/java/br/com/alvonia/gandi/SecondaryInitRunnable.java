package br.com.alvonia.gandi;

class SecondaryInitRunnable implements Runnable {

	final GandiImpl owner;
	
	SecondaryInitRunnable( GandiImpl pOwner ){
		super();
		owner = pOwner;
	}

	@Override
	public void run() {

		// Locking on owner publishes m_oserviceBinder to threads that also synchronize on owner.
		synchronized( owner ){
			owner.m_oserviceBinder = new BaseService( owner.m_context );
		}
		
	}

}
